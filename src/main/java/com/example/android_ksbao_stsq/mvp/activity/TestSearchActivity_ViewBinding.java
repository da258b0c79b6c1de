/*
 * Binds the test-search screen's views into fields of a TestSearchActivity and routes clicks on
 * nine of them to its single onViewClick(View) handler, using ButterKnife's Utils lookups. The
 * constructor fills the fields and installs the listeners in one pass from a root view. unbind()
 * reverses this by nulling the activity's fields and detaching the listeners. A binding can be
 * unbound only once: unbind() clears the target reference, so a second call throws. Views that
 * only take a click, and have no activity field, are kept here in private fields so their
 * listeners can be removed later.
 */
package com.example.android_ksbao_stsq.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.android_ksbao_stsq.R;

public class TestSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null, and the next unbind() call checks it to detect
   * that the bindings were already cleared.
   */
  private TestSearchActivity target;

  /**
   * Each of these View fields holds a clickable view whose listener the constructor installed, so
   * unbind() can detach it; ivDel and btnEditNote are also written to activity fields, the others
   * only here.
   */
  private View ivDelView;

  private View btnEditNoteView;

  private View ivLeftView;

  private View ivSearchView;

  private View ivOcrView;

  private View btnReadPaperView;

  private View lyFavStatusView;

  private View lyIsUsefulView;

  private View lyNoUsefulView;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view; otherwise the required lookups below find nothing and throw.
   */
  public TestSearchActivity_ViewBinding(TestSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view by id under source; the findRequired calls throw IllegalStateException
   * naming the quoted field or method when an id is absent, and the typed variants also throw when
   * the view is not of the given class, so a layout change that drops or retypes a view fails here
   * rather than later.
   */
  public TestSearchActivity_ViewBinding(final TestSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // ivDel is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick; every click
    // source in this constructor forwards to the same onViewClick, which must tell them apart by
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.lyResult = Utils.findRequiredViewAsType(source, R.id.ly_result, "field 'lyResult'", LinearLayout.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", ScrollView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_note, "field 'btnEditNote' and method 'onViewClick'");
    target.btnEditNote = Utils.castView(view, R.id.btn_edit_note, "field 'btnEditNote'", Button.class);
    btnEditNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The radio group is bound by the id btn_group while its field is named radioGroup; the three
    // result buttons inside it are bound individually.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'radioGroup'", RadioGroup.class);
    target.btnResult1 = Utils.findRequiredViewAsType(source, R.id.btn_result1, "field 'btnResult1'", RadioButton.class);
    target.btnResult2 = Utils.findRequiredViewAsType(source, R.id.btn_result2, "field 'btnResult2'", RadioButton.class);
    target.btnResult3 = Utils.findRequiredViewAsType(source, R.id.btn_result3, "field 'btnResult3'", RadioButton.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.tvTestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_test_answer, "field 'tvTestAnswer'", TextView.class);
    target.tvTestParsing = Utils.findRequiredViewAsType(source, R.id.tv_test_parsing, "field 'tvTestParsing'", TextView.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvTestNote = Utils.findRequiredViewAsType(source, R.id.tv_test_note, "field 'tvTestNote'", TextView.class);
    target.ivFavStatus = Utils.findRequiredViewAsType(source, R.id.iv_fav_status, "field 'ivFavStatus'", ImageView.class);
    target.tvFavStatus = Utils.findRequiredViewAsType(source, R.id.tv_fav_status, "field 'tvFavStatus'", TextView.class);
    target.ivIsUseful = Utils.findRequiredViewAsType(source, R.id.iv_is_useful, "field 'ivIsUseful'", ImageView.class);
    target.tvIsUseful = Utils.findRequiredViewAsType(source, R.id.tv_is_useful, "field 'tvIsUseful'", TextView.class);
    target.ivNoUseful = Utils.findRequiredViewAsType(source, R.id.iv_no_useful, "field 'ivNoUseful'", ImageView.class);
    target.tvNoUseful = Utils.findRequiredViewAsType(source, R.id.tv_no_useful, "field 'tvNoUseful'", TextView.class);
    // From here on the views take a click but have no activity field, so only the local reference
    // is stored.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr, "method 'onViewClick'");
    ivOcrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_paper, "method 'onViewClick'");
    btnReadPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_fav_status, "method 'onViewClick'");
    lyFavStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_is_useful, "method 'onViewClick'");
    lyIsUsefulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_no_useful, "method 'onViewClick'");
    lyNoUsefulView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target before doing anything else, so a second unbind() sees null and
    // throws instead of nulling fields twice.
    TestSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity holds no view references after
    // unbinding; a new field bound in the constructor needs a matching line here.
    target.etSearch = null;
    target.ivDel = null;
    target.ivTest = null;
    target.lyResult = null;
    target.viewScroll = null;
    target.tvNoResult = null;
    target.btnEditNote = null;
    target.radioGroup = null;
    target.btnResult1 = null;
    target.btnResult2 = null;
    target.btnResult3 = null;
    target.tvTestTitle = null;
    target.tvTestAnswer = null;
    target.tvTestParsing = null;
    target.tvPaperTitle = null;
    target.tvAuthorName = null;
    target.tvTestNote = null;
    target.ivFavStatus = null;
    target.tvFavStatus = null;
    target.ivIsUseful = null;
    target.tvIsUseful = null;
    target.ivNoUseful = null;
    target.tvNoUseful = null;

    // Detaches each stored click listener, which captures the activity, then drops the view
    // reference; none of these is null here, because the constructor either set them all or threw.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    btnEditNoteView.setOnClickListener(null);
    btnEditNoteView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivOcrView.setOnClickListener(null);
    ivOcrView = null;
    btnReadPaperView.setOnClickListener(null);
    btnReadPaperView = null;
    lyFavStatusView.setOnClickListener(null);
    lyFavStatusView = null;
    lyIsUsefulView.setOnClickListener(null);
    lyIsUsefulView = null;
    lyNoUsefulView.setOnClickListener(null);
    lyNoUsefulView = null;
  }
}
