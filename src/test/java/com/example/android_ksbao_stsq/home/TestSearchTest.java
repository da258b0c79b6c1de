/*
 * Drives the question-search screen under Robolectric against the in-process test server. Each
 * test seeds a paper holding one single-choice question into the server's store, then finds it by
 * typed text or by a rendered photo sent through camera, crop and OCR. It then checks the hit's
 * views, the login gate for guests, favourites, notes and opening the source paper. Every read or
 * write of store fields is wrapped in synchronized on the store. A search waits for the result
 * layout to become visible before returning, and tests that need a user call login before building
 * the screen.
 */
package com.example.android_ksbao_stsq.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.android_ksbao_stsq.AppTestRunner;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.TestBackend;
import com.example.android_ksbao_stsq.mvp.activity.AddTestByOcrActivity;
import com.example.android_ksbao_stsq.mvp.activity.CutPictureActivity;
import com.example.android_ksbao_stsq.mvp.activity.EditActivity;
import com.example.android_ksbao_stsq.mvp.activity.PaperInfoActivity;
import com.example.android_ksbao_stsq.mvp.activity.TestSearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** C15-C20 and E8: question search by text and photo (OCR by tesseract), and what a hit offers. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TestSearchTest {

    /**
     * Drawn into every test photo; the photo-search test titles its seeded question with this text
     * plus a suffix, so the OCR'd words are expected to find that question.
     */
    private static final String PHOTO_TEXT = "Which organ pumps blood";

    /** A single-choice question in a paper of owner (a new author when 0); returns {paperId, testId}. */
    private static int[] question(int owner, String title) {
        // Makes a paper with one question; owner 0 registers a fresh author first.
        Store store = TestBackend.server().store();
        // The phone is "1392" plus seven digits of nanoTime modulo 10,000,000, zero-padded; for
        // example a remainder of 42 gives "13920000042", so repeated calls get different numbers.
        if (owner == 0) owner = TestBackend.server().addUser(String.format("1392%07d", System.nanoTime() % 10_000_000), "x");
        synchronized (store) {
            // Renamed on every call, even for an existing owner, so the hit always shows this
            // author name.
            store.users.get(owner).name = "Author1392";
            Store.Paper p = new Store.Paper();
            // Paper and question both take ids from the same store counter, so their ids never
            // collide.
            p.id = store.nextId();
            p.owner = owner;
            p.title = "Paper of " + title;
            p.time = Store.now();
            store.papers.put(p.id, p);
            Store.Test t = new Store.Test();
            t.id = store.nextId();
            t.paperId = p.id;
            t.type = "ATEST";
            t.styleId = 1;
            // Two options with A correct and an empty Explain; the text-search test expects this
            // to render as "A.Heart\nB.Lung" with only A coloured, plus the no-explanation text.
            t.json = "{\"Type\":\"ATEST\",\"Title\":\"" + title + "\",\"SelectedItems\":[{\"ItemName\":\"A\",\"Content\":\"Heart\"},"
                    + "{\"ItemName\":\"B\",\"Content\":\"Lung\"}],\"Answer\":\"A\",\"Explain\":\"\"}";
            store.tests.put(t.id, t);
            return new int[]{p.id, t.id};
        }
    }

    /**
     * Types the query and clicks search, then blocks until the result layout is visible, so
     * callers can read the hit's views directly.
     */
    private static TestSearchActivity search(String text) {
        TestSearchActivity activity = Robolectric.buildActivity(TestSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        activity.findViewById(R.id.iv_search).performClick();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.ly_result).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A PNG of black text on white, as a photo of a printed question. */
    private static File photo(String text) throws Exception {
        // A 640x120 canvas; the text is centred at x 320, half the width, with its baseline at 75,
        // so 40-pixel glyphs sit inside the height.
        Bitmap bitmap = Bitmap.createBitmap(640, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, 320, 75, paint);
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the pixels OCR reads.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Crops on the screen CutPictureActivity shows for the intent and returns its result (OCR takes a while). */
    private static Intent crop(Intent intent) {
        // Builds the crop screen from the intent the caller captured, then crops through the
        // overload below.
        return crop(Robolectric.buildActivity(CutPictureActivity.class, intent).setup().get());
    }

    private static Intent crop(CutPictureActivity cut) {
        TestBackend.server();
        // Runs pending main-looper work before the crop click, so the screen has finished
        // starting.
        TestBackend.idle(0);
        cut.findViewById(R.id.iv_cut_photo).performClick();
        // Polls in 50 ms steps for up to 60 seconds while OCR runs; if time runs out, the result
        // code is not RESULT_OK and the assertion below fails instead of hanging.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!cut.isFinishing() && System.currentTimeMillis() < deadline) TestBackend.idle(50);
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        return shadowOf(cut).getResultIntent();
    }

    /**
     * Returns the content text of the latest dialog only while it is showing, otherwise null;
     * callers reset ShadowDialog first so an earlier dialog is not read.
     */
    private static String dialogText() {
        TestBackend.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString() : null;
    }

    @Test
    public void textSearchShowsTheHitWithOptionsAnswerPaperAuthorAndFavouriteState() {
        question(0, "Q1392T heart rate");
        TestSearchActivity activity = search("Q1392T heart rate");
        assertEquals("Q1392T heart rate", text(activity, R.id.tv_test_title));
        assertEquals("A.Heart\nB.Lung", text(activity, R.id.tv_test_answer));
        // The options text carries a ForegroundColorSpan; the first one must cover exactly the
        // correct option "A.Heart" and not "B.Lung".
        Spanned answer = (Spanned) ((TextView) activity.findViewById(R.id.tv_test_answer)).getText();
        ForegroundColorSpan[] green = answer.getSpans(0, answer.length(), ForegroundColorSpan.class);
        assertEquals("A.Heart", answer.subSequence(answer.getSpanStart(green[0]), answer.getSpanEnd(green[0])).toString());
        // The empty Explain in the seeded JSON shows as the no-explanation text.
        assertEquals("暂无解析", text(activity, R.id.tv_test_parsing));
        assertEquals("试卷：Paper of Q1392T heart rate", text(activity, R.id.tv_paper_title));
        assertEquals("作者：Author1392", text(activity, R.id.tv_author_name));
        // A fresh hit is not yet a favourite and has no note, so the labels read "收藏" and "添加笔记".
        assertEquals("收藏", text(activity, R.id.tv_fav_status));
        assertEquals("添加笔记", text(activity, R.id.btn_edit_note));
        // The picture view stays hidden for a text search; the photo search expects it visible.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_test).getVisibility());
    }

    @Test
    public void blankSearchSendsNothing() {
        Store store = TestBackend.server().store();
        int searches;
        synchronized (store) {
            // The size of searchRatings serves as the count of searches the server has received.
            searches = store.searchRatings.size();
        }
        TestSearchActivity activity = Robolectric.buildActivity(TestSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("   ");
        activity.findViewById(R.id.iv_search).performClick();
        // Gives any request 300 ms to arrive before checking that the count did not change and no
        // result was shown.
        TestBackend.idle(300);
        synchronized (store) {
            assertEquals(searches, store.searchRatings.size());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.ly_result).getVisibility());
    }

    @Test
    public void photoSearchTakesThePictureCropsItReadsItAndShowsTheHits() throws Exception {
        question(0, PHOTO_TEXT + " Q1392P");
        // Granting camera and storage up front lets the OCR click go straight to the camera intent
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSearchActivity activity = Robolectric.buildActivity(TestSearchActivity.class).setup().get();
        activity.findViewById(R.id.iv_ocr).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the photo where the camera would have written it: the app's external Pictures
        // directory, under the last segment of the EXTRA_OUTPUT URI.
        File shot = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        java.nio.file.Files.copy(photo(PHOTO_TEXT).toPath(), shot.toPath());
        // Null data, as with a real capture that writes to EXTRA_OUTPUT; the screen must read the
        // file itself.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cut = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CutPictureActivity.class.getName(), cut.intent.getComponent().getClassName());
        // from 1 is what the search screen sends to the crop screen; the add-question screen sends
        // 2.
        assertEquals(1, cut.intent.getIntExtra("from", 0));

        // The crop screen's own result, with its OCR reply, is handed back to the search screen,
        // which must then show the hit.
        shadowOf(activity).receiveResult(cut.intent, Activity.RESULT_OK, crop(cut.intent));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_result).getVisibility());
        assertEquals(PHOTO_TEXT + " Q1392P", text(activity, R.id.tv_test_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_test).getVisibility());
    }

    @Test
    public void aCropWithoutAnImageIsRefusedAndAGalleryPickReplacesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutPictureActivity.class)
                .putExtra("path", "/nonexistent/photo.jpg").putExtra("from", 1);
        // A path that does not exist: loading fails with a toast, a crop click is refused with
        // another toast, and the screen stays open.
        CutPictureActivity cut = Robolectric.buildActivity(CutPictureActivity.class, intent).setup().get();
        assertEquals("加载图片失败", ShadowToast.getTextOfLatestToast());
        cut.findViewById(R.id.iv_cut_photo).performClick();
        assertEquals("裁剪未成功，请重试一下", ShadowToast.getTextOfLatestToast());
        assertFalse(cut.isFinishing());
        TestBackend.idle(0);
        cut.findViewById(R.id.ly_cut_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(cut).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(102, pick.requestCode);
        // A gallery pick with a real photo replaces the missing image; the crop then succeeds and
        // its "data" extra contains "searchID".
        shadowOf(cut).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(PHOTO_TEXT))));
        assertTrue(crop(cut).getStringExtra("data").contains("searchID"));
    }

    @Test
    public void guestsCanRateAResultButCollectNoteAndPaperNeedLogin() {
        // Clicking rate before any search has run must not throw; nothing else is checked here.
        TestSearchActivity empty = Robolectric.buildActivity(TestSearchActivity.class).setup().get();
        empty.findViewById(R.id.ly_is_useful).performClick();

        question(0, "Q1392G guest view");
        TestSearchActivity activity = search("Q1392G guest view");
        activity.findViewById(R.id.ly_is_useful).performClick();
        Store store = TestBackend.server().store();
        // A guest's rating reaches the server as value 1 in searchRatings.
        TestBackend.waitUntil(() -> {
            synchronized (store) {
                return store.searchRatings.containsValue(1);
            }
        });
        // Lets the reply update the label colour before it is read.
        TestBackend.idle(100);
        assertEquals(activity.getResources().getColor(R.color.colorBlue), ((TextView) activity.findViewById(R.id.tv_is_useful)).getCurrentTextColor());
        // Each of the three actions must show the login dialog and start no activity; the dialog
        // record is reset before each click so the text read belongs to that click.
        for (int id : new int[]{R.id.ly_fav_status, R.id.btn_edit_note, R.id.btn_read_paper}) {
            ShadowDialog.reset();
            activity.findViewById(id).performClick();
            assertEquals("请先登录账号再使用", dialogText());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void collectingAHitTogglesItOnTheServerAndOnScreen() {
        int userId = TestBackend.login("13920000201", "search201");
        int testId = question(0, "Q1392C collect me")[1];
        TestSearchActivity activity = search("Q1392C collect me");
        Store store = TestBackend.server().store();
        activity.findViewById(R.id.ly_fav_status).performClick();
        TestBackend.waitUntil(() -> "已收藏".equals(text(activity, R.id.tv_fav_status)));
        synchronized (store) {
            // Favourites are keyed "user:test:0"; for example user 7 and test 12 give "7:12:0".
            // The second click must remove the key and restore the "收藏" label.
            assertTrue(store.favs.contains(userId + ":" + testId + ":0"));
        }
        activity.findViewById(R.id.ly_fav_status).performClick();
        TestBackend.waitUntil(() -> "收藏".equals(text(activity, R.id.tv_fav_status)));
        synchronized (store) {
            assertFalse(store.favs.contains(userId + ":" + testId + ":0"));
        }
    }

    @Test
    public void aNoteOnAPlainQuestionIsSavedAndShownAndAnEmptyOneRefused() {
        int userId = TestBackend.login("13920000202", "search202");
        int testId = question(0, "Q1392N note me")[1];
        TestSearchActivity activity = search("Q1392N note me");
        activity.findViewById(R.id.btn_edit_note).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // The editor is opened in note mode, marked by the "from" extra.
        assertEquals("笔记", edit.intent.getStringExtra("from"));
        Activity editor = Robolectric.buildActivity(EditActivity.class, edit.intent).setup().get();
        // Saving with no text is refused with a toast and does not finish the editor.
        editor.findViewById(R.id.base_tv_right).performClick();
        assertEquals("请输入笔记内容", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.et_text)).setText("Pumps about 5 L a minute");
        editor.findViewById(R.id.base_tv_right).performClick();
        TestBackend.waitUntil(editor::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Store store = TestBackend.server().store();
        synchronized (store) {
            // The note is stored under the same "user:test:0" key as favourites.
            assertEquals("Pumps about 5 L a minute", store.notes.get(userId + ":" + testId + ":0"));
        }
        // Passes the editor's result back to the search screen, which must then show the note and
        // change the button to "编辑笔记".
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Pumps about 5 L a minute", text(activity, R.id.tv_test_note));
        assertEquals("编辑笔记", text(activity, R.id.btn_edit_note));
    }

    @Test
    public void readPaperOpensTheSourcePaper() {
        TestBackend.login("13920000203", "search203");
        int paperId = question(0, "Q1392R read me")[0];
        TestSearchActivity activity = search("Q1392R read me");
        activity.findViewById(R.id.btn_read_paper).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(paperId, info.getIntExtra("paperId", 0));
        // from 2 tells the paper screen it was opened from a search hit.
        assertEquals(2, info.getIntExtra("from", 0));
    }

    @Test
    public void aPhotoOfAQuestionBecomesANewQuestionOfThePaper() throws Exception {
        int userId = TestBackend.login("13920000204", "search204");
        int paperId = question(userId, "Q1392A existing")[0];
        Store store = TestBackend.server().store();
        synchronized (store) {
            // Marks the user's own paper private before adding a question to it from a photo.
            store.papers.get(paperId).isPrivate = 1;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTestByOcrActivity.class).putExtra("paperId", paperId);
        AddTestByOcrActivity activity = Robolectric.buildActivity(AddTestByOcrActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(PHOTO_TEXT))));
        ShadowActivity.IntentForResult cut = shadowOf(activity).getNextStartedActivityForResult();
        // from 2 marks a crop started from the add-question screen.
        assertEquals(2, cut.intent.getIntExtra("from", 0));
        shadowOf(activity).receiveResult(cut.intent, Activity.RESULT_OK, crop(cut.intent));
        // The OCR text fills the title field and must equal exactly the drawn text.
        assertEquals(PHOTO_TEXT, text(activity, R.id.et_title));

        activity.findViewById(R.id.btn_save).performClick();
        // Saving with only a title is refused until an answer is typed.
        assertEquals("请输入答案", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_answer)).setText("The heart");
        TestBackend.idle(0);
        activity.findViewById(R.id.btn_save).performClick();
        TestBackend.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (store) {
            // Index 1 is the question added after the seeded one, which sits at index 0; a photo
            // question is saved as type JDTEST with the OCR'd title.
            Store.Test added = store.testsOf(paperId).get(1);
            assertEquals("JDTEST", added.type);
            assertTrue(added.json.contains("\"Title\":\"" + PHOTO_TEXT + "\""));
        }
    }
}
