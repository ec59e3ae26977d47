/*
 * Shows a titled list dialog where the user picks one or several CenterSelectBean entries, then
 * passes their contents, joined by "|", to an OnItemSelectedListener. newInstance stores the title
 * and mode in the arguments, and onCreate reads them back. The show overload that takes a list
 * copies the entries into the dialog's own list, and initViews hands that list to a
 * CenterChooseAdapter. Each item click changes selection flags through updateChooseState. In radio
 * mode a click finishes at once, while in multiselect mode the footer finishes, and both routes
 * end in getChooseString, which reports and dismisses.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.BaseAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter.CenterChooseAdapter;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CenterSelectBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 选择对话框 列表
 */
public class ChooseCenterListDialog extends BaseCenterDialog {

    /**
     * Argument keys that pass the title and mode from newInstance to onCreate, so they survive
     * fragment re-creation.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Mode values: any type other than TYPE_MULTISELECT behaves like single selection, but only
     * TYPE_RADIO finishes on an item click.
     */
    public static final int TYPE_RADIO = 1;//单选
    public static final int TYPE_MULTISELECT = 2;//多选
    Unbinder unbinder;
    private String title;
    private int type;
    /**
     * Stays null unless setListener is called; getChooseString then returns early, and the dialog
     * is never dismissed by a selection.
     */
    private OnItemSelectedListener listener;

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String content);
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads getArguments() and the
     * arguments exist only if set here.
     */
    public static ChooseCenterListDialog newInstance(String title, int type) {
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_TYPE, type);
        ChooseCenterListDialog fragment = new ChooseCenterListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(KEY_TITLE);
        type = getArguments().getInt(KEY_TYPE);
    }

    @Override
    protected int layoutID() {
        return R.layout.fragment_choose_list;
    }

    @Override
    protected void initViews(View view) {
        // Fills the @BindView fields below; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        selectHeaderTv.setText(title);
        adapter = new CenterChooseAdapter(getActivity());
        // A click first updates the flags, so in radio mode getChooseString sees exactly the
        // clicked item as selected.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CenterSelectBean>() {
            @Override
            public void onItemClick(CenterSelectBean centerSelectBean) {
                //选中操作
                updateChooseState(centerSelectBean);
                if (type == TYPE_RADIO) {
                    //单选结束
                    getChooseString();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        selectRecyView.setLayoutManager(layoutManager);
        selectRecyView.setAdapter(adapter);

        // Hands over the dialog's own list, which show(List, ...) filled before showing; the same
        // list object is later re-sent after every selection change.
        adapter.setData(list);
        // The footer button is made visible only for multiselect, because radio mode finishes on
        // the item click itself.
        if (type == TYPE_MULTISELECT) {
            selectFooterTv.setVisibility(View.VISIBLE);
        }
        // The listener is attached in both modes, so the type check inside stops a footer click
        // from finishing a radio dialog.
        selectFooterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结束多选
                if (type != TYPE_MULTISELECT) return;
                getChooseString();
            }
        });
    }

    //更新选择状态操作
    private void updateChooseState(CenterSelectBean centerSelectBean) {
        // Radio mode clears every flag and then sets the clicked one, leaving exactly one
        // selected; multiselect toggles only the clicked item, so a second click deselects it.
        if (type == TYPE_RADIO) {
            //单选
            for (CenterSelectBean item : list) {
                item.setSelected(false);
            }
            centerSelectBean.setSelected(true);
            // Re-sets the mutated list so the adapter redraws the new check states.
            adapter.setData(list);
        } else {//支持多选
            centerSelectBean.setSelected(!centerSelectBean.isSelected());
            adapter.setData(list);
        }
    }

    @BindView(R.id.select_header_tv)
    TextView selectHeaderTv;
    @BindView(R.id.select_recy_view)
    RecyclerView selectRecyView;
    @BindView(R.id.select_footer_tv)
    TextView selectFooterTv;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;

    private CenterChooseAdapter adapter;
    /**
     * Owned copy of the caller's entries; clear plus addAll keeps the same object the adapter
     * already holds.
     */
    private List<CenterSelectBean> list = new ArrayList<>();

    /**
     * Copies the given entries before showing, so later changes to the caller's list do not affect
     * the dialog, though the bean objects themselves are shared and get their selected flags
     * changed.
     */
    public void show(List<CenterSelectBean> list, FragmentManager fragmentManager, String name) {
        this.list.clear();
        this.list.addAll(list);
        show(fragmentManager, name);
    }

    //汇总选中内容并回调，用"|"分隔
    private void getChooseString() {
        if (listener == null)
            return;
        // With no schedulers given, the chain runs synchronously on the calling thread: filter
        // keeps selected beans, flatMap maps each to its content, and toList emits one list before
        // completing.
        rx.Observable.from(list).filter(new Func1<CenterSelectBean, Boolean>() {
            @Override
            public Boolean call(CenterSelectBean centerSelectBean) {
                return centerSelectBean.isSelected();
            }
        }).flatMap(new Func1<CenterSelectBean, rx.Observable<String>>() {
            @Override
            public rx.Observable<String> call(CenterSelectBean centerSelectBean) {
                return rx.Observable.just(centerSelectBean.getContent());
            }
        })
                .toList()
                .subscribe(new Subscriber<List<String>>() {
                    // Runs after onNext, so the listener already has the result when the dialog
                    // closes.
                    @Override
                    public void onCompleted() {
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    // Joins with a trailing separator, then drops the last character: "A","B"
                    // gives "A|B|" and reports "A|B"; with nothing selected the builder is empty
                    // and Math.max keeps the substring at "" instead of a negative end index.
                    @Override
                    public void onNext(List<String> list) {
                        StringBuilder stringBuilder = new StringBuilder();
                        String[] contentString = list.toArray(new String[list.size()]);
                        for (String s : contentString) {
                            stringBuilder.append(s);
                            stringBuilder.append("|");
                        }
                        listener.onItemSelected(stringBuilder.substring(0, Math.max(0, stringBuilder.length() - 1)));
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in initViews.
        unbinder.unbind();
    }
}
