/*
 * Feeds an ExpandableListView with one collapsible header per GrxqfxActivityListBean, each
 * expanding into a single fixed panel of fourteen paired figures. The list calls getGroupCount,
 * then getGroupView for each visible header and getChildView for the one child under each expanded
 * header. Both kinds of view are recycled through convertView, with a holder of looked-up views
 * kept in the view's tag. The header shows the course name, the term name, and the course code
 * with arranged hours, and it swaps its background and arrow with the expanded state. The panel
 * prints each own value beside its class value and, where they differ, shows an arrow and
 * recolours the own value.
 */
package com.evtatra.mobileteacher.rtw.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.rtw.bean.GrxqfxActivityListBean;

import java.util.List;

/**
 * The adapter keeps no copy of the rows. Every bind reads the bean at groupPosition from data, so
 * the views always reflect the list's contents at the moment they are drawn.
 */
public class Gr2XqfxAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference exactly as passed to the constructor, and it must be non-null because
     * getGroupCount calls size on it. Edits to this list appear only after the list view is told
     * to redraw, for example through notifyDataSetChanged, since beans are read at bind time.
     */
    List<GrxqfxActivityListBean> data;
    Context mActivity;

    /**
     * Stores both arguments as given, with no checks. No view is inflated here; inflation waits
     * until the list first asks for a header or child.
     */
    public Gr2XqfxAdapter(Context mActivity, List<GrxqfxActivityListBean> activityListBeans) {
        this.mActivity = mActivity;
        this.data = activityListBeans;
    }

    @Override
    public int getGroupCount() {
        // One header per bean. An empty list yields zero groups, so no header or panel is ever
        // built.
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count does not depend on the bean. A group whose child bean is null still expands to
        // exactly one panel, and getChildView decides what that panel shows.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // getGroupView and getChildView take their beans from data by position and never call this
        // method or getChild.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as unstable, which matches getGroupId and getChildId giving 0 for every
        // position. Nothing should use these ids to tell rows apart.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // After the branch below, holderGroup points at the three texts, the background layout and
        // the arrow of convertView. It is either built fresh for a new view or taken back from the
        // tag of a recycled one.
        ViewHolderGroup holderGroup = null;
        // convertView is null when the list has no header to recycle. Only then is the layout
        // inflated and findViewById run, so lookups happen once per inflated view, not on every
        // bind.
        if (convertView == null) {
            holderGroup = new ViewHolderGroup();
            /*加载group的布局*/
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jxbxqfxadapter_group_item, parent, false);
            /*通过holder这个临时容器，来缓存数据*/
            holderGroup.text1 = (TextView) convertView.findViewById(R.id.text1);
            holderGroup.text2 = (TextView) convertView.findViewById(R.id.text2);
            holderGroup.text3 = (TextView) convertView.findViewById(R.id.text3);
            // These two lookups have no cast because findViewById is generic here and infers
            // RelativeLayout and ImageView from the holder fields it is assigned to.
            holderGroup.recycler_yj = convertView.findViewById(R.id.recycler_yj);
            holderGroup.image_jbxx_jt = convertView.findViewById(R.id.image_jbxx_jt);
            /*将容器holder与当前的convertView绑定*/
            convertView.setTag(holderGroup);
        } else {
            /*如果convertView已复用，直接将已缓存在其中的holder取出即可*/
            holderGroup = (ViewHolderGroup) convertView.getTag();
        }

        // The header texts are rewritten on every call, so a recycled header never keeps another
        // course's name or term.
        holderGroup.text1.setText(data.get(groupPosition).getCourseName());
        holderGroup.text2.setText(data.get(groupPosition).getTermName());
        // Joins course code and arranged hours with " | " and appends "课时". For code MA101 and 48
        // hours it reads "MA101 | 48课时". A null getter value is printed as the word null, because
        // this is string concatenation.
        holderGroup.text3.setText(data.get(groupPosition).getCourseCode() + " | " + data.get(groupPosition).getArrangeHour() + "课时");

        // Each branch sets both the background and the arrow, so a header reused from a group in
        // the other state switches over completely. Expanded uses fang_yuan_ui2 with resource_up;
        // collapsed uses fang_yuan_ui3 with xia.
        if (isExpanded) {//展开
            holderGroup.recycler_yj.setBackgroundResource(R.drawable.fang_yuan_ui2);
            holderGroup.image_jbxx_jt.setBackgroundResource(R.mipmap.resource_up);
        } else {//闭合
            holderGroup.recycler_yj.setBackgroundResource(R.drawable.fang_yuan_ui3);
            holderGroup.image_jbxx_jt.setBackgroundResource(R.mipmap.xia);
        }

        // The same view is returned whether it was inflated or reused, so the list can hand it
        // back later with its holder still in the tag.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Works like the header holder. After the branch, holderChild refers to the 28 texts and
        // 14 arrows of this panel, either freshly looked up or taken from the recycled view's tag.
        ViewHolderChild holderChild = null;
        // Only a freshly inflated panel runs the lookups and the snapshot of default values below.
        // A recycled panel skips straight to the reset that follows the branch.
        if (convertView == null) {
            holderChild = new ViewHolderChild();
            /*加载child的布局*/
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jxbxqfxadapter_child2_item, parent, false);
            /*通过holder这个临时容器，来缓存数据*/
            holderChild.text1 = (TextView) convertView.findViewById(R.id.text1);
            holderChild.text2 = (TextView) convertView.findViewById(R.id.text2);
            holderChild.text3 = (TextView) convertView.findViewById(R.id.text3);
            holderChild.text4 = (TextView) convertView.findViewById(R.id.text4);
            holderChild.text5 = (TextView) convertView.findViewById(R.id.text5);
            holderChild.text6 = (TextView) convertView.findViewById(R.id.text6);
            holderChild.text7 = (TextView) convertView.findViewById(R.id.text7);
            holderChild.text8 = (TextView) convertView.findViewById(R.id.text8);
            holderChild.text9 = (TextView) convertView.findViewById(R.id.text9);
            holderChild.text10 = (TextView) convertView.findViewById(R.id.text10);
            holderChild.text11 = (TextView) convertView.findViewById(R.id.text11);
            holderChild.text12 = (TextView) convertView.findViewById(R.id.text12);
            holderChild.text13 = (TextView) convertView.findViewById(R.id.text13);
            holderChild.text14 = (TextView) convertView.findViewById(R.id.text14);
            holderChild.text15 = (TextView) convertView.findViewById(R.id.text15);
            holderChild.text16 = (TextView) convertView.findViewById(R.id.text16);
            holderChild.text17 = (TextView) convertView.findViewById(R.id.text17);
            holderChild.text18 = (TextView) convertView.findViewById(R.id.text18);
            holderChild.text19 = (TextView) convertView.findViewById(R.id.text19);
            holderChild.text20 = (TextView) convertView.findViewById(R.id.text20);
            holderChild.text21 = (TextView) convertView.findViewById(R.id.text21);
            holderChild.text22 = (TextView) convertView.findViewById(R.id.text22);
            holderChild.text23 = (TextView) convertView.findViewById(R.id.text23);
            holderChild.text24 = (TextView) convertView.findViewById(R.id.text24);
            holderChild.text25 = (TextView) convertView.findViewById(R.id.text25);
            holderChild.text26 = (TextView) convertView.findViewById(R.id.text26);
            holderChild.text27 = (TextView) convertView.findViewById(R.id.text27);
            holderChild.text28 = (TextView) convertView.findViewById(R.id.text28);

            // The arrows pair with the texts in order. Arrow N marks the comparison between text
            // 2N−1, the own value, and text 2N, the class value. For example, image5 belongs to
            // text9 and text10.
            holderChild.image1 = (ImageView) convertView.findViewById(R.id.image1);
            holderChild.image2 = (ImageView) convertView.findViewById(R.id.image2);
            holderChild.image3 = (ImageView) convertView.findViewById(R.id.image3);
            holderChild.image4 = (ImageView) convertView.findViewById(R.id.image4);
            holderChild.image5 = (ImageView) convertView.findViewById(R.id.image5);
            holderChild.image6 = (ImageView) convertView.findViewById(R.id.image6);
            holderChild.image7 = (ImageView) convertView.findViewById(R.id.image7);
            holderChild.image8 = (ImageView) convertView.findViewById(R.id.image8);
            holderChild.image9 = (ImageView) convertView.findViewById(R.id.image9);
            holderChild.image10 = (ImageView) convertView.findViewById(R.id.image10);
            holderChild.image11 = (ImageView) convertView.findViewById(R.id.image11);
            holderChild.image12 = (ImageView) convertView.findViewById(R.id.image12);
            holderChild.image13 = (ImageView) convertView.findViewById(R.id.image13);
            holderChild.image14 = (ImageView) convertView.findViewById(R.id.image14);

            // Both arrays list the views in numeric order. Index i of texts, initialTexts and
            // initialColors therefore refers to the same text view, and the same holds for images
            // and initialVisibilities. The reset loops depend on this alignment, so reordering one
            // array without the others would restore values onto the wrong views.
            holderChild.texts = new TextView[]{holderChild.text1, holderChild.text2, holderChild.text3, holderChild.text4, holderChild.text5, holderChild.text6, holderChild.text7,
                    holderChild.text8, holderChild.text9, holderChild.text10, holderChild.text11, holderChild.text12, holderChild.text13, holderChild.text14,
                    holderChild.text15, holderChild.text16, holderChild.text17, holderChild.text18, holderChild.text19, holderChild.text20, holderChild.text21,
                    holderChild.text22, holderChild.text23, holderChild.text24, holderChild.text25, holderChild.text26, holderChild.text27, holderChild.text28};
            holderChild.images = new ImageView[]{holderChild.image1, holderChild.image2, holderChild.image3, holderChild.image4, holderChild.image5, holderChild.image6, holderChild.image7,
                    holderChild.image8, holderChild.image9, holderChild.image10, holderChild.image11, holderChild.image12, holderChild.image13, holderChild.image14};
            // Saves each text's content and colour list right after inflation and before any bean
            // is bound, so the snapshot holds the layout's own defaults. If it were taken after
            // binding, the reset would restore the figures of whichever group first used this
            // view.
            holderChild.initialTexts = new CharSequence[holderChild.texts.length];
            holderChild.initialColors = new ColorStateList[holderChild.texts.length];
            for (int i = 0; i < holderChild.texts.length; i++) {
                holderChild.initialTexts[i] = holderChild.texts[i].getText();
                holderChild.initialColors[i] = holderChild.texts[i].getTextColors();
            }
            // Saves each arrow's inflated visibility by index. Backgrounds are not saved. Every
            // branch below that shows an arrow also sets that arrow's background during the same
            // bind.
            holderChild.initialVisibilities = new int[holderChild.images.length];
            for (int i = 0; i < holderChild.images.length; i++) {
                holderChild.initialVisibilities[i] = holderChild.images[i].getVisibility();
            }

            /*将容器holder与当前的convertView绑定*/
            convertView.setTag(holderChild);

        } else {
            /*如果convertView已复用，直接将已缓存在其中的holder取出即可*/
            holderChild = (ViewHolderChild) convertView.getTag();
        }


        // Every text, arrow and colour is first put back to its inflated state, so a reused view
        // keeps nothing from another group. If the child bean is null, the panel stays that way.
        for (int i = 0; i < holderChild.texts.length; i++) {
            holderChild.texts[i].setText(holderChild.initialTexts[i]);
            // setTextColor is given the saved ColorStateList, so every state colour from the
            // layout comes back, not just a single int.
            holderChild.texts[i].setTextColor(holderChild.initialColors[i]);
        }
        for (int i = 0; i < holderChild.images.length; i++) {
            // Returns each arrow to the visibility the layout gave it, undoing an arrow that an
            // earlier bind for another group made visible.
            holderChild.images[i].setVisibility(holderChild.initialVisibilities[i]);
        }
        // The fourteen rows below follow one pattern. Each writes the own value into the odd text
        // and the class value into the even text, each with a unit suffix, and then compares the
        // two values only when both are non-null.
        if (data.get(groupPosition).getChildBean() != null) {
            // A null count is still written, as the word null followed by "次". Only the arrow
            // logic for that row is skipped.
            holderChild.text1.setText(data.get(groupPosition).getChildBean().getRaiseHands() + "次");
            holderChild.text2.setText(data.get(groupPosition).getChildBean().getClassRaiseHands() + "次");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getRaiseHands() != null && data.get(groupPosition).getChildBean().getClassRaiseHands() != null) {
                if (data.get(groupPosition).getChildBean().getRaiseHands().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassRaiseHands().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getRaiseHands() > data.get(groupPosition).getChildBean().getClassRaiseHands()) {
                        // Own above class: the arrow is shown with the shangsheng background and
                        // text1 turns #50be87. For 5 hands raised against a class figure of 3,
                        // this branch runs.
                        holderChild.image1.setVisibility(View.VISIBLE);
                        holderChild.image1.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text1.setTextColor(Color.parseColor("#50be87"));

                    } else {
                        // Only a strictly larger class value draws the xiajiang arrow and #f16160.
                        // For 4 against 4 neither branch runs, so image1 and text1 keep what the
                        // reset restored.
                        if (data.get(groupPosition).getChildBean().getClassRaiseHands() > data.get(groupPosition).getChildBean().getRaiseHands()) {
                            holderChild.image1.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text1.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image1.setVisibility(View.VISIBLE);
                        }

                    }
            }
            // Row two pairs text3 and text4 with image2 and uses the suffix "分". Its arrow and
            // colour follow the same strict greater-than and less-than rule as row one.
            holderChild.text3.setText(data.get(groupPosition).getChildBean().getQuestionScore() + "分");
            holderChild.text4.setText(data.get(groupPosition).getChildBean().getClassQuestionScore() + "分");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getQuestionScore() != null && data.get(groupPosition).getChildBean().getClassQuestionScore() != null) {
                if (data.get(groupPosition).getChildBean().getQuestionScore().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassQuestionScore().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getQuestionScore() > data.get(groupPosition).getChildBean().getClassQuestionScore()) {
                        holderChild.image2.setVisibility(View.VISIBLE);
                        holderChild.image2.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text3.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassQuestionScore() > data.get(groupPosition).getChildBean().getQuestionScore()) {
                            holderChild.image2.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text3.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image2.setVisibility(View.VISIBLE);
                        }

                    }
            }

            // Row three pairs text5 and text6 with image3, using "次". Equal or null values leave
            // image3 and text5 as restored.
            holderChild.text5.setText(data.get(groupPosition).getChildBean().getStudentLikes() + "次");
            holderChild.text6.setText(data.get(groupPosition).getChildBean().getClassStudentLikes() + "次");

            //设置箭头
            if (data.get(groupPosition).getChildBean().getStudentLikes() != null && data.get(groupPosition).getChildBean().getClassStudentLikes() != null) {
                if (data.get(groupPosition).getChildBean().getStudentLikes().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassStudentLikes().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getStudentLikes() > data.get(groupPosition).getChildBean().getClassStudentLikes()) {
                        holderChild.image3.setVisibility(View.VISIBLE);
                        holderChild.image3.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text5.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassStudentLikes() > data.get(groupPosition).getChildBean().getStudentLikes()) {
                            holderChild.image3.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text5.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image3.setVisibility(View.VISIBLE);
                        }

                    }
            }
            // Row four pairs text7 and text8 with image4, using "分".
            holderChild.text7.setText(data.get(groupPosition).getChildBean().getQualityLearning() + "分");
            holderChild.text8.setText(data.get(groupPosition).getChildBean().getClassQualityLearning() + "分");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getQualityLearning() != null && data.get(groupPosition).getChildBean().getClassQualityLearning() != null) {
                if (data.get(groupPosition).getChildBean().getQualityLearning().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassQualityLearning().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getQualityLearning() > data.get(groupPosition).getChildBean().getClassQualityLearning()) {
                        holderChild.image4.setVisibility(View.VISIBLE);
                        holderChild.image4.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text7.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassQualityLearning() > data.get(groupPosition).getChildBean().getQualityLearning()) {
                            holderChild.image4.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text7.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image4.setVisibility(View.VISIBLE);
                        }

                    }
            }
            // Row five pairs text9 and text10 with image5, using "%". For 92 against 88 the panel
            // reads "92%" and "88%", and image5 shows the shangsheng background.
            holderChild.text9.setText(data.get(groupPosition).getChildBean().getAttendance() + "%");
            holderChild.text10.setText(data.get(groupPosition).getChildBean().getClassAttendance() + "%");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getAttendance() != null && data.get(groupPosition).getChildBean().getClassAttendance() != null) {
                if (data.get(groupPosition).getChildBean().getAttendance().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassAttendance().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getAttendance() > data.get(groupPosition).getChildBean().getClassAttendance()) {
                        holderChild.image5.setVisibility(View.VISIBLE);
                        holderChild.image5.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text9.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassAttendance() > data.get(groupPosition).getChildBean().getAttendance()) {
                            holderChild.image5.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text9.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image5.setVisibility(View.VISIBLE);
                        }

                    }
            }
            // Row six pairs text11 and text12 with image6, using "%". The value is printed as
            // returned, with no scaling before the suffix.
            holderChild.text11.setText(data.get(groupPosition).getChildBean().getHandsUpActivity() + "%");
            holderChild.text12.setText(data.get(groupPosition).getChildBean().getClassHandsUpActivity() + "%");

            //设置箭头
            if (data.get(groupPosition).getChildBean().getHandsUpActivity() != null && data.get(groupPosition).getChildBean().getClassHandsUpActivity() != null) {
                if (data.get(groupPosition).getChildBean().getHandsUpActivity().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassHandsUpActivity().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getHandsUpActivity() > data.get(groupPosition).getChildBean().getClassHandsUpActivity()) {
                        holderChild.image6.setVisibility(View.VISIBLE);
                        holderChild.image6.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text11.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassHandsUpActivity() > data.get(groupPosition).getChildBean().getHandsUpActivity()) {
                            holderChild.image6.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text11.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image6.setVisibility(View.VISIBLE);
                        }
                    }
            }
            // Row seven pairs text13 and text14 with image7, using "%".
            holderChild.text13.setText(data.get(groupPosition).getChildBean().getStudentSatisfaction() + "%");
            holderChild.text14.setText(data.get(groupPosition).getChildBean().getClassStudentSatisfaction() + "%");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getStudentSatisfaction() != null && data.get(groupPosition).getChildBean().getClassStudentSatisfaction() != null) {
                if (data.get(groupPosition).getChildBean().getStudentSatisfaction().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassStudentSatisfaction().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getStudentSatisfaction() > data.get(groupPosition).getChildBean().getClassStudentSatisfaction()) {
                        holderChild.image7.setVisibility(View.VISIBLE);
                        holderChild.image7.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text13.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassStudentSatisfaction() > data.get(groupPosition).getChildBean().getStudentSatisfaction()) {
                            holderChild.image7.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text13.setTextColor(Color.parseColor("#f16160"));
                            holderChild.image7.setVisibility(View.VISIBLE);
                        }
                    }
            }

            // Row eight pairs text15 and text16 with image8, using "分".
            holderChild.text15.setText(data.get(groupPosition).getChildBean().getHomeworkAverage() + "分");
            holderChild.text16.setText(data.get(groupPosition).getChildBean().getClassHomeworkAverage() + "分");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getHomeworkAverage() != null && data.get(groupPosition).getChildBean().getClassHomeworkAverage() != null) {
                if (data.get(groupPosition).getChildBean().getHomeworkAverage().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassHomeworkAverage().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getHomeworkAverage() > data.get(groupPosition).getChildBean().getClassHomeworkAverage()) {
                        holderChild.image8.setVisibility(View.VISIBLE);
                        holderChild.image8.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text15.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassHomeworkAverage() > data.get(groupPosition).getChildBean().getHomeworkAverage()) {
                            // From this row on, the lower branch sets visibility before the
                            // background. Both happen in the same bind, so what is drawn is the
                            // same as in the earlier rows.
                            holderChild.image8.setVisibility(View.VISIBLE);
                            holderChild.image8.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text15.setTextColor(Color.parseColor("#f16160"));

                        }
                    }
            }
            // Row nine pairs text17 and text18 with image9, using "分".
            holderChild.text17.setText(data.get(groupPosition).getChildBean().getInteractionAverage() + "分");
            holderChild.text18.setText(data.get(groupPosition).getChildBean().getClassInteractionAverage() + "分");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getInteractionAverage() != null && data.get(groupPosition).getChildBean().getClassInteractionAverage() != null) {
                if (data.get(groupPosition).getChildBean().getInteractionAverage().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassInteractionAverage().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getInteractionAverage() > data.get(groupPosition).getChildBean().getClassInteractionAverage()) {
                        holderChild.image9.setVisibility(View.VISIBLE);
                        holderChild.image9.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text17.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassInteractionAverage() > data.get(groupPosition).getChildBean().getInteractionAverage()) {
                            holderChild.image9.setVisibility(View.VISIBLE);
                            holderChild.image9.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text17.setTextColor(Color.parseColor("#f16160"));

                        }
                    }
            }
            // Row ten pairs text19 and text20 with image10, using "分".
            holderChild.text19.setText(data.get(groupPosition).getChildBean().getResourceAverage() + "分");
            holderChild.text20.setText(data.get(groupPosition).getChildBean().getClassResourceAverage() + "分");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getResourceAverage() != null && data.get(groupPosition).getChildBean().getClassResourceAverage() != null) {
                if (data.get(groupPosition).getChildBean().getResourceAverage().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassResourceAverage().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getResourceAverage() > data.get(groupPosition).getChildBean().getClassResourceAverage()) {
                        holderChild.image10.setVisibility(View.VISIBLE);
                        holderChild.image10.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text19.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassResourceAverage() > data.get(groupPosition).getChildBean().getResourceAverage()) {
                            holderChild.image10.setVisibility(View.VISIBLE);
                            holderChild.image10.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text19.setTextColor(Color.parseColor("#f16160"));
                        }

                    }
            }
            // Row eleven pairs text21 and text22 with image11, using "%".
            holderChild.text21.setText(data.get(groupPosition).getChildBean().getHomeworkRate() + "%");
            holderChild.text22.setText(data.get(groupPosition).getChildBean().getClassHomeworkRate() + "%");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getHomeworkRate() != null && data.get(groupPosition).getChildBean().getClassHomeworkRate() != null) {
                if (data.get(groupPosition).getChildBean().getHomeworkRate().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassHomeworkRate().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getHomeworkRate() > data.get(groupPosition).getChildBean().getClassHomeworkRate()) {
                        holderChild.image11.setVisibility(View.VISIBLE);
                        holderChild.image11.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text21.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassHomeworkRate() > data.get(groupPosition).getChildBean().getHomeworkRate()) {
                            holderChild.image11.setVisibility(View.VISIBLE);
                            holderChild.image11.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text21.setTextColor(Color.parseColor("#f16160"));
                        }

                    }
            }
            // Row twelve pairs text23 and text24 with image12, using "%".
            holderChild.text23.setText(data.get(groupPosition).getChildBean().getInteractionRate() + "%");
            holderChild.text24.setText(data.get(groupPosition).getChildBean().getClassInteractionRate() + "%");

            //设置箭头
            if (data.get(groupPosition).getChildBean().getInteractionRate() != null && data.get(groupPosition).getChildBean().getClassInteractionRate() != null) {
                if (data.get(groupPosition).getChildBean().getInteractionRate().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassInteractionRate().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getInteractionRate() > data.get(groupPosition).getChildBean().getClassInteractionRate()) {
                        holderChild.image12.setVisibility(View.VISIBLE);
                        holderChild.image12.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text23.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassInteractionRate() > data.get(groupPosition).getChildBean().getInteractionRate()) {
                            holderChild.image12.setVisibility(View.VISIBLE);
                            holderChild.image12.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text23.setTextColor(Color.parseColor("#f16160"));
                        }

                    }
            }
            // Row thirteen pairs text25 and text26 with image13, using "%".
            holderChild.text25.setText(data.get(groupPosition).getChildBean().getResourceRate() + "%");
            holderChild.text26.setText(data.get(groupPosition).getChildBean().getClassResourceRate() + "%");
            //设置箭头
            if (data.get(groupPosition).getChildBean().getResourceRate() != null && data.get(groupPosition).getChildBean().getClassResourceRate() != null) {
                if (data.get(groupPosition).getChildBean().getResourceRate().toString().length() > 0 && data.get(groupPosition).getChildBean().getClassResourceRate().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getResourceRate() > data.get(groupPosition).getChildBean().getClassResourceRate()) {
                        holderChild.image13.setVisibility(View.VISIBLE);
                        holderChild.image13.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text25.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        if (data.get(groupPosition).getChildBean().getClassResourceRate() > data.get(groupPosition).getChildBean().getResourceRate()) {
                            holderChild.image13.setVisibility(View.VISIBLE);
                            holderChild.image13.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text25.setTextColor(Color.parseColor("#f16160"));
                        }
                    }

            }
            // Row fourteen pairs text27 and text28 with image14, using "分". The own value comes
            // from getAverageTestSore and the class value from getClassAverage.
            holderChild.text27.setText(data.get(groupPosition).getChildBean().getAverageTestSore() + "分");
            holderChild.text28.setText(data.get(groupPosition).getChildBean().getClassAverage() + "分");
            // The null check names the class value first. Order makes no difference here, since
            // both values must be non-null before either comparison runs.
            if (data.get(groupPosition).getChildBean().getClassAverage() != null && data.get(groupPosition).getChildBean().getAverageTestSore() != null) {
                if (data.get(groupPosition).getChildBean().getClassAverage().toString().length() > 0 && data.get(groupPosition).getChildBean().getAverageTestSore().toString().length() > 0)
                    if (data.get(groupPosition).getChildBean().getAverageTestSore() > data.get(groupPosition).getChildBean().getClassAverage()) {
                        holderChild.image14.setVisibility(View.VISIBLE);
                        holderChild.image14.setBackgroundResource(R.mipmap.shangsheng);
                        holderChild.text27.setTextColor(Color.parseColor("#50be87"));
                    } else {
                        // Tests own below class with < instead of class above own. Both forms pick
                        // the same strict case, so equal scores, for example 80 against 80, leave
                        // image14 and text27 as restored.
                        if (data.get(groupPosition).getChildBean().getAverageTestSore() < data.get(groupPosition).getChildBean().getClassAverage()) {
                            holderChild.image14.setVisibility(View.VISIBLE);
                            holderChild.image14.setBackgroundResource(R.mipmap.xiajiang);
                            holderChild.text27.setTextColor(Color.parseColor("#f16160"));
                        }

                    }
            }

        }

        // Returned after every bind, including when the child bean is null and only the reset ran.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child panels are reported as not selectable, so the list treats each panel as a disabled
        // item rather than a clickable row.
        return false;
    }

    /**
     * Caches the header's views so getGroupView looks them up only once per inflated header. It is
     * stored in that header view's tag.
     */
    class ViewHolderGroup {
        TextView text1, text2, text3;
        ImageView image_jbxx_jt;
        RelativeLayout recycler_yj;
    }

    /**
     * Keeps the 28 texts and 14 arrows both as named fields, which the per-row code uses, and in
     * arrays, which the reset loops use. Both refer to the same view objects.
     */
    class ViewHolderChild {
        TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17, text18, text19, text20,
                text21, text22, text23, text24, text25, text26, text27, text28;

        ImageView image1, image2, image3, image4, image5, image6, image7, image8, image9, image10, image11, image12, image13, image14;

        /**
         * Filled once, when the panel is inflated, in the numeric order that the initial* arrays
         * follow.
         */
        TextView[] texts;
        ImageView[] images;
        /**
         * initialTexts and initialColors are indexed like texts, and initialVisibilities like
         * images. All three are written only at inflation and only read after that.
         */
        CharSequence[] initialTexts;
        ColorStateList[] initialColors;
        int[] initialVisibilities;
    }
}
