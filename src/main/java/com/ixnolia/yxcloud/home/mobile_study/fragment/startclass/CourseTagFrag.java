/*
 * Lets the user choose up to five course labels across two tag panels and returns the choice to
 * the calling activity. Labels arrive as two LabelBean lists in the activity's intent extras.
 * Selected labels are drawn as filled tags in the upper panel and the rest as outlined tags in the
 * lower one. A fixed "add" tag sits after the selected tags and opens a text input for custom
 * labels. Moving a tag between panels reuses the same TagView, while mSelected is kept in step
 * through labelAdd and labelDel. Saving puts mSelected into the result intent and finishes the
 * activity.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.startclass;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.widget.CustomEditText;
import com.ixnolia.yxcloud.common.widget.TagContainerLayout;
import com.ixnolia.yxcloud.common.widget.TagView;
import com.ixnolia.yxcloud.home.mobile_study.bean.LabelBean;

import java.util.ArrayList;
import java.util.Collection;

public class CourseTagFrag extends Fragment {

    /**
     * Cap on mSelected, checked before any tag is moved or typed into the selected panel.
     */
    private static final int MAX_SELECTED = 5;
    private static final int ANIMATOR_DURATION = 300;
    /**
     * Labels offered in the lower panel. After initSectionsLayout runs, it holds only labels not
     * already selected, but tags picked from the panel later stay in this list.
     */
    private ArrayList<LabelBean> mSections = new ArrayList<>();
    /**
     * Labels currently chosen, in the order they were added; this is the list sent back on save.
     */
    private ArrayList<LabelBean> mSelected = new ArrayList<>();
    @BindView(R.id.tag_container_layout_sections)
    TagContainerLayout mSectionsLayout;
    @BindView(R.id.tag_container_layout_selected)
    TagContainerLayout mSelectedLayout;
    @BindView(R.id.et_input_tag)
    CustomEditText mTagEditTxt;
    @BindView(R.id.ll_input_panel)
    LinearLayout mInputLayout;
    /**
     * Both animator sets are built on first use and then replayed, so the offsets they animate are
     * the ones measured at that first call.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    private String mInputTagTxt;
    private TagView mSectionTagView;
    /**
     * The "add label" tag, created once and kept at index mSpecialIndex of the selected panel.
     */
    private TagView mSpecialTagView;
    public static final int TAG_KEY = 24;

    /**
     * Index of the add tag in mSelectedLayout, which equals the number of selected tags in front
     * of it. Each insert at index 0 raises it by one and each cross removal lowers it by one; for
     * example, with two preselected labels it ends at 2.
     */
    private int mSpecialIndex = 0;

    public static final String TAGS_SELECTED = "tags_selected";
    public static final String TAGS_UNSELECTED = "tags_unselected";
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Background, border and text colors, in that order, for tags in the selected panel: blue fill
     * with white text.
     */
    private int[] mSelectedColors = new int[]{0xff3399ff, 0xffd7d7d7, 0xffffffff};
    /**
     * Same order for the add tag and for tags in the lower panel: white fill with grey border and
     * text.
     */
    private int[] mUnSelectedColors = new int[]{0xffffffff, 0xffd7d7d7, 0xffd7d7d7};
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.frag_course_tag, null);
        ButterKnife.bind(this, rootView);
        // Both extras are cast unchecked to LabelBean collections; a missing key leaves that list
        // empty.
        Object tSections = getActivity().getIntent().getExtras().get(TAGS_UNSELECTED);
        if (tSections != null) {
            mSections.addAll((Collection<? extends LabelBean>) tSections);
        }
        Object tSelected = getActivity().getIntent().getExtras().get(TAGS_SELECTED);
        if (tSelected != null) {
            mSelected.addAll((Collection<? extends LabelBean>) tSelected);
        }
        // The selected panel must be built first. addTagsIfNeeded marks a label as user-added only
        // if it is absent from mSections, and initSectionsLayout then strips selected labels out
        // of mSections, so the reverse order would mark every preselected label as user-added.
        initSelectedLayout();
        initSectionsLayout();
        return rootView;
    }

    @OnClick({R.id.tv_save, R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                hideInputLayout();
                break;
            case R.id.btn_submit:
                mInputTagTxt = mTagEditTxt.getText().toString();
                if (!TextUtils.isEmpty(mInputTagTxt)) {
                    hideInputLayout();
                    // A typed label counts against the same five-tag cap as one picked from the
                    // lower panel.
                    if (mSelected.size() < MAX_SELECTED) {
                        initSelectedTag(mInputTagTxt, true);
                    } else {
                        Toast.makeText(getActivity(), "最多添加" + MAX_SELECTED + "个以上的标签", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_save:
                // 将选中的标签传回
                Intent retIntent = new Intent();
                // Only the selected list goes back, under TAGS_SELECTED with result code 2.
                retIntent.putExtra(TAGS_SELECTED, mSelected);
                getActivity().setResult(2, retIntent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * @explain: 标签栏标签初始化
     */
    private void initSectionsLayout() {
        // Walks mSections, removing each label whose name is already in mSelected and adding the
        // rest to the lower panel. i only advances when nothing was removed, because a removal
        // shifts the next label into slot i. For [A,B,C] with B selected, A is shown, B is removed
        // and len drops to 2, then C, now at index 1, is shown.
        int i = 0;
        int len = mSections.size();
        while (i < len) {
            boolean addToPanel = true;
            LabelBean target = mSections.get(i);
            for (LabelBean selected : mSelected) {
                if (selected.getLabelName().equals(target.getLabelName())) {
                    mSections.remove(i);
                    len--;
                    addToPanel = false;
                    break;
                }
            }
            if (addToPanel) {
                mSectionsLayout.addTag(mSections.get(i).getLabelName());
                i++;
            }
        }
        // Tapping a tag in the lower panel moves that same TagView into the selected panel; the
        // view is fetched before removeTag so it is still in hand after it leaves the panel.
        mSectionsLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                if (mSelected.size() < MAX_SELECTED) {
                    mSectionTagView = (TagView) mSectionsLayout.getChildAt(position);
                    mSectionsLayout.removeTag(position);
                    setSelected(mSectionTagView);
                } else {
                    Toast.makeText(getActivity(), "最多添加" + MAX_SELECTED + "个以上的标签", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void initSelectedLayout() {
        ensureSpecialTagView();
        addTagsIfNeeded();
        mSelectedLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Only the add tag responds to a plain tap in this panel; it slides in the text
                // input.
                if (position == mSpecialIndex) {
                    showInputLayout();
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
                // A long press on a selected tag shows its cross; the add tag never gets one.
                if (position != mSpecialIndex) {
                    mSectionTagView = (TagView) mSelectedLayout.getChildAt(position);
                    activeCross(mSectionTagView);
                }

            }

            @Override
            public void onTagCrossClick(int position) {
                // Tapping the cross drops the tag from the panel and from mSelected. Tags that
                // came from the lower panel are put back there, and user-added ones are discarded.
                // mSpecialIndex is lowered because the add tag shifts one place left.
                if (position != mSpecialIndex) {
                    mSectionTagView = (TagView) mSelectedLayout.getChildAt(position);
                    mSelectedLayout.removeTag(position);
                    if (!mSectionTagView.isUserAdded()) {
                        unSelected(mSectionTagView);
                    }
                    labelDel(mSectionTagView.getText());
                    mSpecialIndex--;
                }
            }
        });
    }

    /**
     * 添加标签
     */
    private void addTagsIfNeeded() {
        // Creates a filled tag for each preselected label. A tag is marked user-added only when no
        // label of the same name is in mSections, so removing it later will not send it to the
        // lower panel. This runs before initSectionsLayout filters mSections.
        for (int i = 0; !mSelected.isEmpty() && i < mSelected.size(); i++) {
            LabelBean mLbBean = mSelected.get(i);
            boolean isUserAdded = true;
            int size = mSections.size();
            for (int j = 0; j < size; j++) {
                if (mSections.get(j).getLabelName().equals(mLbBean.getLabelName())) {
                    initSelectedTag(mLbBean.getLabelName(), false);
                    isUserAdded = false;
                    break;
                }
            }
            if (isUserAdded) {
                initSelectedTag(mLbBean.getLabelName(), true);
            }
        }
    }

    /**
     * Builds a new tag styled from mSelectedLayout's settings in the selected colors, records its
     * text in mSelected and inserts it at the front of the panel. With isUserAdded true, removing
     * the tag later will not return it to the lower panel.
     */
    private void initSelectedTag(String text, boolean isUserAdded) {
        TagView mAddedTag = new TagView(mSelectedLayout.getContext(), text);
        mAddedTag.setTagBackgroundColor(mSelectedColors[0]);
        mAddedTag.setTagBorderColor(mSelectedColors[1]);
        mAddedTag.setTagTextColor(mSelectedColors[2]);
        mAddedTag.setTagMaxLength(mSelectedLayout.getTagMaxLength());
        mAddedTag.setTypeface(mSelectedLayout.getTagTypeface());
        mAddedTag.setBorderWidth(mSelectedLayout.getTagBorderWidth());
        mAddedTag.setBorderRadius(mSelectedLayout.getTagBorderRadius());
        mAddedTag.setTextSize(mSelectedLayout.getTagTextSize());
        mAddedTag.setHorizontalPadding(mSelectedLayout.getTagHorizontalPadding());
        mAddedTag.setVerticalPadding(mSelectedLayout.getTagVerticalPadding());
        mAddedTag.setIsViewClickable(mSelectedLayout.getIsTagViewClickable());
        mAddedTag.setOnTagClickListener(mSelectedLayout.getTagOnClickListener());
        mAddedTag.setBdDistance(mSelectedLayout.getTagBdDistance());
        mAddedTag.setRippleAlpha(mSelectedLayout.getRippleAlpha());
        mAddedTag.setRippleColor(mSelectedLayout.getRippleColor());
        mAddedTag.setRippleDuration(mSelectedLayout.getRippleDuration());
        mAddedTag.setUserAdded(isUserAdded);
        mAddedTag.setCrossAreaWidth(mSelectedLayout.getCrossAreaWidth());
        mAddedTag.setCrossAreaPadding(mSelectedLayout.getCrossAreaPadding());
        mAddedTag.setCrossColor(mSelectedLayout.getCrossColor());
        mAddedTag.setCrossLineWidth(mSelectedLayout.getCrossLineWidth());
        // For preselected labels mSelected already holds the name, so labelAdd adds nothing here.
        labelAdd(text);
        // Inserting at index 0 pushes the add tag right, hence the increment.
        mSelectedLayout.addSpecialTag(mAddedTag, 0);
        ++mSpecialIndex;
    }

    /**
     * @explain: 添加特殊标签
     */
    private void ensureSpecialTagView() {
        // The view is created only once, with its cross disabled so it can never be removed. Each
        // call inserts it at the current mSpecialIndex, which is 0 when called from
        // initSelectedLayout.
        if (mSpecialTagView == null) {
            mSpecialTagView = new TagView(mSelectedLayout.getContext(), "添加标签");
            mSpecialTagView.setTagBackgroundColor(mUnSelectedColors[0]);
            mSpecialTagView.setTagBorderColor(mUnSelectedColors[1]);
            mSpecialTagView.setTagTextColor(mUnSelectedColors[2]);
            mSpecialTagView.setTagMaxLength(mSelectedLayout.getTagMaxLength());
            mSpecialTagView.setTypeface(mSelectedLayout.getTagTypeface());
            mSpecialTagView.setBorderWidth(mSelectedLayout.getTagBorderWidth());
            mSpecialTagView.setBorderRadius(mSelectedLayout.getTagBorderRadius());
            mSpecialTagView.setTextSize(mSelectedLayout.getTagTextSize());
            mSpecialTagView.setHorizontalPadding(mSelectedLayout.getTagHorizontalPadding());
            mSpecialTagView.setVerticalPadding(mSelectedLayout.getTagVerticalPadding());
            mSpecialTagView.setIsViewClickable(mSelectedLayout.getIsTagViewClickable());
            mSpecialTagView.setOnTagClickListener(mSelectedLayout.getTagOnClickListener());
            mSpecialTagView.setBdDistance(mSelectedLayout.getTagBdDistance());
            mSpecialTagView.setRippleAlpha(mSelectedLayout.getRippleAlpha());
            mSpecialTagView.setRippleColor(mSelectedLayout.getRippleColor());
            mSpecialTagView.setRippleDuration(mSelectedLayout.getRippleDuration());
            mSpecialTagView.setEnableCross(false);
            mSpecialTagView.setUserAdded(false);
            mSpecialTagView.setCrossAreaWidth(mSelectedLayout.getCrossAreaWidth());
            mSpecialTagView.setCrossAreaPadding(mSelectedLayout.getCrossAreaPadding());
            mSpecialTagView.setCrossColor(mSelectedLayout.getCrossColor());
            mSpecialTagView.setCrossLineWidth(mSelectedLayout.getCrossLineWidth());
        }
        mSelectedLayout.addSpecialTag(mSpecialTagView, mSpecialIndex);
    }

    /**
     * @explain 添加标签
     */
    private void labelAdd(String text) {
        // Appends a LabelBean for text unless one with the same name is already in mSelected, so
        // this path never adds a second label of one name.
        if (!mSelected.isEmpty()) {
            boolean needAdded = true;
            for (LabelBean lb : mSelected) {
                if (text.equals(lb.getLabelName())) {
                    needAdded = false;
                    break;
                }
            }
            if (needAdded) {
                mSelected.add(smartLabel(text));
            }
        } else {
            mSelected.add(smartLabel(text));
        }
    }

    /**
     * @explain 查找返回标签
     */
    private LabelBean smartLabel(String text) {
        // Returns the bean from mSections whose name equals text, keeping any other fields it
        // carries; otherwise it returns a new bean with only the name set. mLb is cleared after
        // each miss so a failed search ends with null.
        LabelBean mLb = null;
        for (int i = 0; i < mSections.size(); i++) {
            mLb = mSections.get(i);
            if (mLb.getLabelName().equals(text)) {
                break;
            }
            mLb = null;
        }
        if (mLb == null) {
            mLb = new LabelBean();
            mLb.setLabelName(text);
        }
        return mLb;
    }

    /**
     * Removes the first bean in mSelected whose name equals text.
     */
    private void labelDel(String text) {
        LabelBean del = null;
        if (!mSelected.isEmpty()) {
            for (LabelBean b : mSelected) {
                if (text.equals(b.getLabelName())) {
                    del = b;
                    break;
                }
            }
            mSelected.remove(del);
        }
    }

    /**
     * Restyles a tag taken from the lower panel as selected and points its clicks to the selected
     * panel's listener. It then records the tag in mSelected and inserts it at the front, before
     * the add tag.
     */
    private void setSelected(TagView tagView) {
        tagView.setOnTagClickListener(null);
        tagView.setOnTagClickListener(mSelectedLayout.getTagOnClickListener());
        tagView.setTagBackgroundColor(mSelectedColors[0]);
        tagView.setTagBorderColor(mSelectedColors[1]);
        tagView.setTagTextColor(mSelectedColors[2]);
        labelAdd(tagView.getText());
        mSelectedLayout.addSpecialTag(tagView, 0);
        ++mSpecialIndex;
    }

    /**
     * Reverses setSelected for a tag leaving the selected panel. The cross shown by a long press
     * is turned off, clicks go back to the lower panel's listener, and the tag is placed first in
     * that panel. mSelected is not changed here; the caller does that through labelDel.
     */
    private void unSelected(TagView tagView) {
        tagView.setEnableCross(false);
        tagView.setOnTagClickListener(null);
        tagView.setOnTagClickListener(mSectionsLayout.getTagOnClickListener());
        tagView.setTagBackgroundColor(mUnSelectedColors[0]);
        tagView.setTagBorderColor(mUnSelectedColors[1]);
        tagView.setTagTextColor(mUnSelectedColors[2]);
        mSectionsLayout.addSpecialTag(tagView, 0);
    }

    private void activeCross(TagView tagView) {
        tagView.setEnableCross(true);
        tagView.setCrossColor(0xffffffff);
        // The cross changes how the tag draws and measures, so both a redraw and a new layout pass
        // are requested.
        tagView.postInvalidate(); // 重绘标签
        tagView.requestLayout();
    }

    private void showInputLayout() {
        // The input panel fades in while moving from the selected panel's top down by its own
        // height.
        if (showAnimator == null) {
            showAnimator = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mInputLayout, "alpha", 0, 1);
            ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mInputLayout,
                    "translationY", mSelectedLayout.getTop(), mSelectedLayout.getTop() + mInputLayout.getHeight());
            showAnimator.playTogether(alphaAnimator, transAnimator);
            showAnimator.setDuration(ANIMATOR_DURATION);
        }
        showAnimator.start();
    }

    private void hideInputLayout() {
        // Clears the input each time the panel closes, so the next open starts empty.
        mTagEditTxt.setText("");
        if (hideAnimator == null) {
            hideAnimator = new AnimatorSet();
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mInputLayout, "alpha", 1, 0);
            ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mInputLayout,
                    "translationY", mSelectedLayout.getTop() + mInputLayout.getHeight(), mSelectedLayout.getTop() - mInputLayout.getHeight());
            hideAnimator.playTogether(alphaAnimator, transAnimator);
            hideAnimator.setDuration(ANIMATOR_DURATION);
        }
        hideAnimator.start();

    }
}
