/*
 * Connects a notice-publishing fragment to its layout. It finds twelve required views under the
 * root and writes each into a fragment field. For the five clickable ones (publish, class
 * selection, add picture, add attachment, add audio) it installs debounced listeners that call the
 * fragment's handlers. Those five views are also held here so unbind can clear their listeners.
 * Binding happens once, in the constructor, on the UI thread; unbind reverses it and may be called
 * only once.
 */
package com.ixnolia.yxcloud.home.interact_h_s.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.SwitchButton;

/**
 * The target reference lives until unbind. The five view fields exist only so their click
 * listeners can be removed later.
 */
public class PublishNoticeFrag_ViewBinding implements Unbinder {
  private PublishNoticeFrag target;

  private View publishNoteView;

  private View selectClassView;

  private View addPicView;

  private View addAttachmentView;

  private View addAudioView;

  @UiThread
  public PublishNoticeFrag_ViewBinding(final PublishNoticeFrag target, View source) {
    this.target = target;

    View view;
    // The lookup throws, quoting this field-and-method description, when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.tv_publish_note, "field 'tvPublishNote' and method 'onPublishClick'");
    target.tvPublishNote = Utils.castView(view, R.id.tv_publish_note, "field 'tvPublishNote'", TextView.class);
    publishNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPublishClick();
      }
    });
    // Views without handlers use findRequiredViewAsType, which finds and casts in one step. A view
    // of the wrong widget type fails with an exception naming the field.
    target.etInputTitle = Utils.findRequiredViewAsType(source, R.id.et_input_title, "field 'etInputTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_class, "field 'tvSelectClass' and method 'onSelectClassClick'");
    target.tvSelectClass = Utils.castView(view, R.id.tv_select_class, "field 'tvSelectClass'", TextView.class);
    selectClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectClassClick();
      }
    });
    target.etNoteContent = Utils.findRequiredViewAsType(source, R.id.et_note_content, "field 'etNoteContent'", EditText.class);
    // The cast targets the app's own SwitchButton class, so the layout must use that widget for
    // switch_button.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic' and method 'onAddPicClick'");
    target.llAddPic = Utils.castView(view, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddPicClick();
      }
    });
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.pic_container, "field 'picContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_attachment, "field 'llAddAttachment' and method 'onAddAttachmentClick'");
    target.llAddAttachment = Utils.castView(view, R.id.ll_add_attachment, "field 'llAddAttachment'", LinearLayout.class);
    addAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddAttachmentClick();
      }
    });
    target.attachmentsContainer = Utils.findRequiredViewAsType(source, R.id.attachments_container, "field 'attachmentsContainer'", LinearLayout.class);
    target.llReceiveClassContainer = Utils.findRequiredViewAsType(source, R.id.ll_receive_class_container, "field 'llReceiveClassContainer'", LinearLayout.class);
    // The audio row calls the no-argument onClick, so the handler never sees which view was
    // tapped.
    view = Utils.findRequiredView(source, R.id.ll_add_audio, "field 'llAddAudio' and method 'onClick'");
    target.llAddAudio = Utils.castView(view, R.id.ll_add_audio, "field 'llAddAudio'", LinearLayout.class);
    addAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.audioContainer = Utils.findRequiredViewAsType(source, R.id.audio_container, "field 'audioContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNoticeFrag target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws here rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, so its handlers must not
    // touch these fields once unbound.
    target.tvPublishNote = null;
    target.etInputTitle = null;
    target.tvSelectClass = null;
    target.etNoteContent = null;
    target.switchButton = null;
    target.llAddPic = null;
    target.picContainer = null;
    target.llAddAttachment = null;
    target.attachmentsContainer = null;
    target.llReceiveClassContainer = null;
    target.llAddAudio = null;
    target.audioContainer = null;

    // Each clickable view drops its listener, breaking the link from the view back to the fragment
    // through the anonymous class.
    publishNoteView.setOnClickListener(null);
    publishNoteView = null;
    selectClassView.setOnClickListener(null);
    selectClassView = null;
    addPicView.setOnClickListener(null);
    addPicView = null;
    addAttachmentView.setOnClickListener(null);
    addAttachmentView = null;
    addAudioView.setOnClickListener(null);
    addAudioView = null;
  }
}
