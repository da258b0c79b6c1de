/*
 * Maps backend endpoints to one-line wrappers that choose a request style and prefix the name with
 * "api/". The three private helpers share one api service from the HttpManager singleton and first
 * pass the caller's map through copy, so null values never reach a request. get and post hand the
 * filtered map to commonGet or commonPost, while postFile builds a multipart form instead. Every
 * wrapper returns an Observable<String> of raw reply text, and decoding it, for example with
 * RxUtil.handleResult, is left to the caller.
 */
package com.example.android_ksbao_stsq.network;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 每个后台接口一个方法，地址为 api/<接口名>。
 */
public class CommonHttpUtil {

    /**
     * Relative prefix joined to each endpoint name and resolved against the base URL. For example,
     * "userLogin" becomes "api/userLogin".
     */
    private static final String API = "api/";
    /**
     * Handed to every multipart body built in postFile, so all uploads share this fixed boundary
     * rather than a generated one.
     */
    private static final String BOUNDARY = "----WebKitFormBoundaryrGKCBY7qhFd3TrwA";

    /**
     * Read from the HttpManager singleton when this object is built, so the first CommonHttpUtil
     * creates that singleton if needed, and all instances share one service.
     */
    private final CommonApiInterfaces api = HttpManager.getInstance().getApiService();

    /** 复制参数并去掉空值（Retrofit 不接受 null） */
    private static Map<String, Object> copy(Map<String, Object> map) {
        // A fresh map, so the caller's map is never changed. Example: {"a":1,"b":null} yields
        // {"a":1}, and a null map yields an empty map.
        Map<String, Object> params = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), e.getValue());
                }
            }
        }
        return params;
    }

    private Observable<String> get(String name, Map<String, Object> map) {
        // Example: get("isVip", m) calls commonGet("api/isVip", filtered copy of m).
        return api.commonGet(API + name, copy(map));
    }

    private Observable<String> post(String name, Map<String, Object> map) {
        // Same path rule as get, but through commonPost.
        return api.commonPost(API + name, copy(map));
    }

    /** 字段 file（File 或文件路径）作为文件上传，其余作为文本 */
    private Observable<String> postFile(String name, Map<String, Object> map) {
        // The FORM type sends each part as a form-data field.
        MultipartBody.Builder builder = new MultipartBody.Builder(BOUNDARY).setType(MultipartBody.FORM);
        // Iterates the filtered HashMap copy, so null values are skipped and parts follow hash
        // order, not the caller's insertion order.
        for (Map.Entry<String, Object> e : copy(map).entrySet()) {
            if ("file".equals(e.getKey())) {
                // A File value is used as is, and any other value is turned into a path by
                // toString. For example, the string "/x/a.jpg" becomes new File("/x/a.jpg").
                File file = e.getValue() instanceof File ? (File) e.getValue() : new File(e.getValue().toString());
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            } else {
                // Any key other than "file" is sent as text through toString. For example, Integer
                // 3 is sent as "3".
                builder.addFormDataPart(e.getKey(), e.getValue().toString());
            }
        }
        return api.commonPostFile(API + name, builder.build());
    }

    /** 图片验证码地址 */
    public String getImgCode(String guid) {
        // Only formats a URL string, and no request is made here. For example, guid "g1" gives the
        // base URL followed by "api/getImgCode?guid=g1", with the guid appended exactly as given.
        return HttpManager.getInstance().getBaseUrl() + API + "getImgCode?guid=" + guid;
    }

    /**
     * From here to the end of the class, each wrapper's path is "api/" plus its own method name.
     * This one goes through get, so unlike getImgCode it actually sends a request.
     */
    public Observable<String> getImgCodeGuid(Map<String, Object> map) { return get("getImgCodeGuid", map); }
    /**
     * Sent through post, so the filtered map goes to commonPost.
     */
    public Observable<String> userIsRegistered(Map<String, Object> map) { return post("userIsRegistered", map); }
    public Observable<String> sendSmsCode(Map<String, Object> map) { return post("sendSmsCode", map); }
    public Observable<String> userRegister(Map<String, Object> map) { return post("userRegister", map); }
    /**
     * Sent through post, like the other login and registration calls around it.
     */
    public Observable<String> userLogin(Map<String, Object> map) { return post("userLogin", map); }
    /**
     * isVip and getUserInfo are sent through get, while the calls on either side use post.
     */
    public Observable<String> isVip(Map<String, Object> map) { return get("isVip", map); }
    public Observable<String> getUserInfo(Map<String, Object> map) { return get("getUserInfo", map); }
    /**
     * From userWrittenOff through updateUserSlogan, every wrapper goes through post.
     */
    public Observable<String> userWrittenOff(Map<String, Object> map) { return post("userWrittenOff", map); }
    public Observable<String> userUpdatePassword(Map<String, Object> map) { return post("userUpdatePassword", map); }
    public Observable<String> userVerifyLogin(Map<String, Object> map) { return post("userVerifyLogin", map); }
    /**
     * userWxLogin, wxBindPhone and wxBindPassword use post, with the names kept exactly as the
     * paths.
     */
    public Observable<String> userWxLogin(Map<String, Object> map) { return post("userWxLogin", map); }
    public Observable<String> wxBindPhone(Map<String, Object> map) { return post("wxBindPhone", map); }
    public Observable<String> wxBindPassword(Map<String, Object> map) { return post("wxBindPassword", map); }
    public Observable<String> userResetPhone(Map<String, Object> map) { return post("userResetPhone", map); }
    public Observable<String> userPasswordVerify(Map<String, Object> map) { return post("userPasswordVerify", map); }
    public Observable<String> userResetPassword(Map<String, Object> map) { return post("userResetPassword", map); }
    public Observable<String> updateUserName(Map<String, Object> map) { return post("updateUserName", map); }
    public Observable<String> updateUserIntro(Map<String, Object> map) { return post("updateUserIntro", map); }
    public Observable<String> updateUserSlogan(Map<String, Object> map) { return post("updateUserSlogan", map); }
    /**
     * getBannerList and getLatestPaperList go through get.
     */
    public Observable<String> getBannerList(Map<String, Object> map) { return get("getBannerList", map); }
    public Observable<String> getLatestPaperList(Map<String, Object> map) { return get("getLatestPaperList", map); }
    /**
     * getKsbUser is sent through post even though it is named like a read, while getKsbClassList
     * below uses get.
     */
    public Observable<String> getKsbUser(Map<String, Object> map) { return post("getKsbUser", map); }
    public Observable<String> getKsbClassList(Map<String, Object> map) { return get("getKsbClassList", map); }
    public Observable<String> getSystemNotice(Map<String, Object> map) { return get("getSystemNotice", map); }
    /**
     * A post, unlike the banner list fetch above.
     */
    public Observable<String> bannerClick(Map<String, Object> map) { return post("bannerClick", map); }
    /**
     * Paper and folder listing calls use get, and the calls that change them, such as addPaper,
     * addFolder and delPaper, use post.
     */
    public Observable<String> userAllPaper(Map<String, Object> map) { return get("userAllPaper", map); }
    public Observable<String> addPaper(Map<String, Object> map) { return post("addPaper", map); }
    public Observable<String> addFolder(Map<String, Object> map) { return post("addFolder", map); }
    /**
     * isShareCode uses get and verifyShareCode uses post for the same kind of code.
     */
    public Observable<String> isShareCode(Map<String, Object> map) { return get("isShareCode", map); }
    public Observable<String> verifyShareCode(Map<String, Object> map) { return post("verifyShareCode", map); }
    public Observable<String> delPaper(Map<String, Object> map) { return post("delPaper", map); }
    public Observable<String> userPurchasedPaper(Map<String, Object> map) { return get("userPurchasedPaper", map); }
    public Observable<String> getFolderInfo(Map<String, Object> map) { return get("getFolderInfo", map); }
    public Observable<String> renameFolder(Map<String, Object> map) { return post("renameFolder", map); }
    public Observable<String> delFolder(Map<String, Object> map) { return post("delFolder", map); }
    public Observable<String> getAllLabel(Map<String, Object> map) { return get("getAllLabel", map); }
    /**
     * getFolderTree uses get, and the move and label changes that follow use post.
     */
    public Observable<String> getFolderTree(Map<String, Object> map) { return get("getFolderTree", map); }
    public Observable<String> movePaperToFolder(Map<String, Object> map) { return post("movePaperToFolder", map); }
    public Observable<String> setPaperLabel(Map<String, Object> map) { return post("setPaperLabel", map); }
    /**
     * getPaperInfoById and getPaperMiddleInfo are reads through get, and the rename, copy, collect
     * and share calls that follow are posts.
     */
    public Observable<String> getPaperInfoById(Map<String, Object> map) { return get("getPaperInfoById", map); }
    public Observable<String> getPaperMiddleInfo(Map<String, Object> map) { return get("getPaperMiddleInfo", map); }
    public Observable<String> renamePaper(Map<String, Object> map) { return post("renamePaper", map); }
    public Observable<String> copyPaper(Map<String, Object> map) { return post("copyPaper", map); }
    public Observable<String> collectPaper(Map<String, Object> map) { return post("collectPaper", map); }
    public Observable<String> sharePaperToPhone(Map<String, Object> map) { return post("sharePaperToPhone", map); }
    /**
     * sharePaper goes through get, unlike sharePaperToPhone just above, which is a post.
     */
    public Observable<String> sharePaper(Map<String, Object> map) { return get("sharePaper", map); }
    public Observable<String> paperPayStatus(Map<String, Object> map) { return get("paperPayStatus", map); }
    public Observable<String> delPaidPaper(Map<String, Object> map) { return post("delPaidPaper", map); }
    /**
     * changePaperPrivate, changePaperCopy and setPaperShareCode all use post.
     */
    public Observable<String> changePaperPrivate(Map<String, Object> map) { return post("changePaperPrivate", map); }
    public Observable<String> changePaperCopy(Map<String, Object> map) { return post("changePaperCopy", map); }
    public Observable<String> setPaperShareCode(Map<String, Object> map) { return post("setPaperShareCode", map); }
    /**
     * Share code list and info use get, while add and delete use post.
     */
    public Observable<String> paperShareCodeList(Map<String, Object> map) { return get("paperShareCodeList", map); }
    public Observable<String> addPaperShareCode(Map<String, Object> map) { return post("addPaperShareCode", map); }
    public Observable<String> paperShareCodeInfo(Map<String, Object> map) { return get("paperShareCodeInfo", map); }
    public Observable<String> delPaperShareCode(Map<String, Object> map) { return post("delPaperShareCode", map); }
    /**
     * The question type read uses get and its update uses post.
     */
    public Observable<String> getPaperQuestionType(Map<String, Object> map) { return get("getPaperQuestionType", map); }
    public Observable<String> updatePaperQuestionType(Map<String, Object> map) { return post("updatePaperQuestionType", map); }
    /**
     * Test list reads use get, and delTest, updateTest and addTest use post.
     */
    public Observable<String> getPaperTestType(Map<String, Object> map) { return get("getPaperTestType", map); }
    public Observable<String> getPaperTestList(Map<String, Object> map) { return get("getPaperTestList", map); }
    public Observable<String> delTest(Map<String, Object> map) { return post("delTest", map); }
    public Observable<String> updateTest(Map<String, Object> map) { return post("updateTest", map); }
    public Observable<String> addTest(Map<String, Object> map) { return post("addTest", map); }
    /**
     * getOcrText is a post. The map carries only text-valued parameters, since this path does not
     * build a multipart body.
     */
    public Observable<String> getOcrText(Map<String, Object> map) { return post("getOcrText", map); }
    /**
     * Each search variant below uses get.
     */
    public Observable<String> getSearchPaperRank(Map<String, Object> map) { return get("getSearchPaperRank", map); }
    public Observable<String> searchPaperByTitle(Map<String, Object> map) { return get("searchPaperByTitle", map); }
    /**
     * The NoLogin variants hit their own separate paths, and the caller chooses which one to call.
     */
    public Observable<String> searchPaperByTitleNoLogin(Map<String, Object> map) { return get("searchPaperByTitleNoLogin", map); }
    public Observable<String> searchPaperById(Map<String, Object> map) { return get("searchPaperById", map); }
    public Observable<String> searchPaperByIdNoLogin(Map<String, Object> map) { return get("searchPaperByIdNoLogin", map); }
    public Observable<String> searchPaperByAuthor(Map<String, Object> map) { return get("searchPaperByAuthor", map); }
    public Observable<String> searchPaperByAuthorNoLogin(Map<String, Object> map) { return get("searchPaperByAuthorNoLogin", map); }
    public Observable<String> searchPaperByKeyword(Map<String, Object> map) { return get("searchPaperByKeyword", map); }
    public Observable<String> searchPaperByKeywordNoLogin(Map<String, Object> map) { return get("searchPaperByKeywordNoLogin", map); }
    /**
     * getTestByWord and getTestByOcr use post even though their names start with get.
     */
    public Observable<String> getTestByWord(Map<String, Object> map) { return post("getTestByWord", map); }
    public Observable<String> getTestByOcr(Map<String, Object> map) { return post("getTestByOcr", map); }
    public Observable<String> changeTestCollection(Map<String, Object> map) { return post("changeTestCollection", map); }
    public Observable<String> updateNote(Map<String, Object> map) { return post("updateNote", map); }
    public Observable<String> getTestFeedback(Map<String, Object> map) { return post("getTestFeedback", map); }
    /**
     * The user error, collection and note lists use get, and delNote uses post.
     */
    public Observable<String> userAllError(Map<String, Object> map) { return get("userAllError", map); }
    public Observable<String> userAllCollectionTest(Map<String, Object> map) { return get("userAllCollectionTest", map); }
    public Observable<String> userAllNote(Map<String, Object> map) { return get("userAllNote", map); }
    public Observable<String> userCollectionTest(Map<String, Object> map) { return get("userCollectionTest", map); }
    public Observable<String> userNote(Map<String, Object> map) { return get("userNote", map); }
    public Observable<String> delNote(Map<String, Object> map) { return post("delNote", map); }
    /**
     * The settings read uses get and the save uses post.
     */
    public Observable<String> getUserErrorSettings(Map<String, Object> map) { return get("getUserErrorSettings", map); }
    public Observable<String> saveUserErrorSettings(Map<String, Object> map) { return post("saveUserErrorSettings", map); }
    public Observable<String> offlinePaper(Map<String, Object> map) { return get("offlinePaper", map); }
    /**
     * updateOfflinePaper goes through get despite its name, while delOfflinePaper and
     * addOfflinePaper use post.
     */
    public Observable<String> updateOfflinePaper(Map<String, Object> map) { return get("updateOfflinePaper", map); }
    public Observable<String> delOfflinePaper(Map<String, Object> map) { return post("delOfflinePaper", map); }
    public Observable<String> getOfflineDownloadList(Map<String, Object> map) { return get("getOfflineDownloadList", map); }
    public Observable<String> addOfflinePaper(Map<String, Object> map) { return post("addOfflinePaper", map); }
    /**
     * The three store ranking lists differ only in path, and all go through get.
     */
    public Observable<String> paperStoreSaleRank(Map<String, Object> map) { return get("paperStoreSaleRank", map); }
    public Observable<String> paperStoreScoreRank(Map<String, Object> map) { return get("paperStoreScoreRank", map); }
    public Observable<String> paperStoreTimeRank(Map<String, Object> map) { return get("paperStoreTimeRank", map); }
    public Observable<String> searchPaidPaper(Map<String, Object> map) { return get("searchPaidPaper", map); }
    /**
     * Account and flow reads use get.
     */
    public Observable<String> userAccount(Map<String, Object> map) { return get("userAccount", map); }
    public Observable<String> flowList(Map<String, Object> map) { return get("flowList", map); }
    public Observable<String> flowDetail(Map<String, Object> map) { return get("flowDetail", map); }
    /**
     * pushPaidPaper is a post, and canPaidPaper and userPaidPaper are gets.
     */
    public Observable<String> pushPaidPaper(Map<String, Object> map) { return post("pushPaidPaper", map); }
    public Observable<String> canPaidPaper(Map<String, Object> map) { return get("canPaidPaper", map); }
    public Observable<String> userPaidPaper(Map<String, Object> map) { return get("userPaidPaper", map); }
    public Observable<String> identifyInfo(Map<String, Object> map) { return get("identifyInfo", map); }
    /**
     * The only wrapper that goes through postFile. Its map's "file" entry, a File or a path, is
     * uploaded and every other entry is sent as text.
     */
    public Observable<String> sendIdentifyPhoto(Map<String, Object> map) { return postFile("sendIdentifyPhoto", map); }
    /**
     * Follows the photo upload, but as an ordinary post without a multipart body.
     */
    public Observable<String> sendIdentifyInfo(Map<String, Object> map) { return post("sendIdentifyInfo", map); }
    public Observable<String> paidPaperOderInfo(Map<String, Object> map) { return get("paidPaperOderInfo", map); }
    /**
     * Order creation uses post, and the order checks before and after it use get.
     */
    public Observable<String> paidPaperCreateOrder(Map<String, Object> map) { return post("paidPaperCreateOrder", map); }
    public Observable<String> checkPaidPaperOrder(Map<String, Object> map) { return get("checkPaidPaperOrder", map); }
    /**
     * The vip goods and order check use get, and createVipOrder uses post.
     */
    public Observable<String> getVipGoods(Map<String, Object> map) { return get("getVipGoods", map); }
    public Observable<String> createVipOrder(Map<String, Object> map) { return post("createVipOrder", map); }
    public Observable<String> checkVipOrder(Map<String, Object> map) { return get("checkVipOrder", map); }
    /**
     * Exam lists use get, and addExam uses post.
     */
    public Observable<String> getExamList(Map<String, Object> map) { return get("getExamList", map); }
    public Observable<String> getExamPaperList(Map<String, Object> map) { return get("getExamPaperList", map); }
    public Observable<String> addExam(Map<String, Object> map) { return post("addExam", map); }
    public Observable<String> getExamResultSettings(Map<String, Object> map) { return get("getExamResultSettings", map); }
    /**
     * switchLookError and switchLookDetail both use post.
     */
    public Observable<String> switchLookError(Map<String, Object> map) { return post("switchLookError", map); }
    public Observable<String> switchLookDetail(Map<String, Object> map) { return post("switchLookDetail", map); }
    public Observable<String> getExamQuestionType(Map<String, Object> map) { return get("getExamQuestionType", map); }
    public Observable<String> updateExamQuestionType(Map<String, Object> map) { return post("updateExamQuestionType", map); }
    public Observable<String> delExam(Map<String, Object> map) { return post("delExam", map); }
    public Observable<String> renameExam(Map<String, Object> map) { return post("renameExam", map); }
    /**
     * Config and rule reads use get, and both save calls below use post.
     */
    public Observable<String> getExamConfigDetail(Map<String, Object> map) { return get("getExamConfigDetail", map); }
    public Observable<String> getExamRuleInfo(Map<String, Object> map) { return get("getExamRuleInfo", map); }
    public Observable<String> getExamPaperConfig(Map<String, Object> map) { return get("getExamPaperConfig", map); }
    public Observable<String> saveExamConfig(Map<String, Object> map) { return post("saveExamConfig", map); }
    public Observable<String> saveNormalExamConfig(Map<String, Object> map) { return post("saveNormalExamConfig", map); }
    /**
     * The apply info read uses get, and the switch and update calls use post.
     */
    public Observable<String> getExamApplyInfo(Map<String, Object> map) { return get("getExamApplyInfo", map); }
    public Observable<String> switchExamApply(Map<String, Object> map) { return post("switchExamApply", map); }
    public Observable<String> switchExamStopApply(Map<String, Object> map) { return post("switchExamStopApply", map); }
    public Observable<String> updateExamApply(Map<String, Object> map) { return post("updateExamApply", map); }
    public Observable<String> getExamApplyList(Map<String, Object> map) { return get("getExamApplyList", map); }
    public Observable<String> delExamApply(Map<String, Object> map) { return post("delExamApply", map); }
    /**
     * Both record list calls use get.
     */
    public Observable<String> getExamRecordList(Map<String, Object> map) { return get("getExamRecordList", map); }
    public Observable<String> getExamUserRecordList(Map<String, Object> map) { return get("getExamUserRecordList", map); }
    /**
     * Group reads and searches use get, and exit, join, dismiss and create use post.
     */
    public Observable<String> getGroupList(Map<String, Object> map) { return get("getGroupList", map); }
    public Observable<String> getGroupLabel(Map<String, Object> map) { return get("getGroupLabel", map); }
    public Observable<String> exitGroup(Map<String, Object> map) { return post("exitGroup", map); }
    public Observable<String> joinGroup(Map<String, Object> map) { return post("joinGroup", map); }
    public Observable<String> dismissGroup(Map<String, Object> map) { return post("dismissGroup", map); }
    public Observable<String> searchGroupByName(Map<String, Object> map) { return get("searchGroupByName", map); }
    public Observable<String> searchGroupById(Map<String, Object> map) { return get("searchGroupById", map); }
    public Observable<String> createGroup(Map<String, Object> map) { return post("createGroup", map); }
    public Observable<String> getGroupAllLabel(Map<String, Object> map) { return get("getGroupAllLabel", map); }
    /**
     * Group name, intro and label updates use post.
     */
    public Observable<String> updateGroupName(Map<String, Object> map) { return post("updateGroupName", map); }
    public Observable<String> updateGroupIntro(Map<String, Object> map) { return post("updateGroupIntro", map); }
    public Observable<String> setGroupLabel(Map<String, Object> map) { return post("setGroupLabel", map); }
    /**
     * The group paper statistics and list use get, and the delete uses post.
     */
    public Observable<String> getGroupPaperStatistics(Map<String, Object> map) { return get("getGroupPaperStatistics", map); }
    public Observable<String> getGroupPaperList(Map<String, Object> map) { return get("getGroupPaperList", map); }
    public Observable<String> delGroupPaper(Map<String, Object> map) { return post("delGroupPaper", map); }
    /**
     * Share, follow and author reads use get, and followAuthor is the only post among them.
     */
    public Observable<String> getMyShareList(Map<String, Object> map) { return get("getMyShareList", map); }
    public Observable<String> getShareToMeList(Map<String, Object> map) { return get("getShareToMeList", map); }
    public Observable<String> getFollowAuthorList(Map<String, Object> map) { return get("getFollowAuthorList", map); }
    public Observable<String> getAuthorPaperList(Map<String, Object> map) { return get("getAuthorPaperList", map); }
    public Observable<String> getAuthorInfo(Map<String, Object> map) { return get("getAuthorInfo", map); }
    public Observable<String> followAuthor(Map<String, Object> map) { return post("followAuthor", map); }
    /**
     * The last three wrappers all use get.
     */
    public Observable<String> getWxPaperList(Map<String, Object> map) { return get("getWxPaperList", map); }
    public Observable<String> getWxExamList(Map<String, Object> map) { return get("getWxExamList", map); }
    public Observable<String> getWxApplyList(Map<String, Object> map) { return get("getWxApplyList", map); }
}
