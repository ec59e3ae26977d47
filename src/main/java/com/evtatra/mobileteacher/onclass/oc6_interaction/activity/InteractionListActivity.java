/*
 * Shows a four-tab pager of interaction lists and opens a chooser dialog for creating one of four
 * interaction kinds. initData fills the fragment and title lists in matching order and attaches a
 * state pager adapter and tab layout. A tap on the create button and an EventBus
 * "createInteraction" message both build the same dialog, and each choice starts
 * CreateInteractionActivity with a name and a type code. The activity registers with EventBus in
 * onStart and unregisters in onDestroy, so events also arrive while it is stopped but not yet
 * destroyed.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.EndInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.SendInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.StopInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.UnSendInteractionFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionListActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_create_interaction)
    TextView tvCreateInteraction;
    /**
     * Parallel to titles: index i of fragments is shown under index i of titles, so the two lists
     * must keep the same length and order.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_list;
    }

    @Override
    protected void initView() {
        // Passing false asks the status bar for light icons instead of dark ones.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        // The order here fixes the tab order, and createInteraction relies on the first fragment
        // being at position 0.
        fragments.add(UnSendInteractionFragment.newInstance());
        fragments.add(SendInteractionFragment.newInstance());
        fragments.add(EndInteractionFragment.newInstance());
        fragments.add(StopInteractionFragment.newInstance());
        titles.add("待发送");
        titles.add("已发送");
        titles.add("已结束");
        titles.add("已停用");
        // The adapter reads the live lists on each call, so getCount follows fragments.size() and
        // getPageTitle throws if titles is shorter.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // The same fragment instance is returned for a position each time rather than a
                // new one being built.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs and their labels come from the adapter's getPageTitle, so this has to follow
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
        // With four pages the farthest distance from any page is 3, so a limit of 4 keeps every
        // fragment alive once created.
        viewpager.setOffscreenPageLimit(4);
    }

    @OnClick({R.id.iv_back, R.id.tv_create_interaction})
    public void onClicked(View view) {
        // Ids come from the @OnClick list, so only the back button and the create button reach
        // this switch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_interaction:
                // One intent is shared by all four dialog buttons, and each button overwrites the
                // same two extras before starting the activity.
                final Intent intent = new Intent(this, CreateInteractionActivity.class);
                // The dialog uses the library's builder with the dialog_create_interaction layout,
                // and each clickable row maps to one interaction kind.
                new BaseDialogFragment.Builder<>(this)
                        .setContentView(R.layout.dialog_create_interaction)
                        .setOnClickListener(R.id.iv_update_close, new BaseDialog.OnClickListener<ImageView>() {
                            @Override
                            public void onClick(BaseDialog dialog, ImageView view) {
                                // The close icon only dismisses the dialog and starts nothing.
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_discuss, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                intent.putExtra("interactionName","习题");
                                // The type is passed as a string code from "1" to "4", paired with
                                // a display name under a separate key.
                                intent.putExtra("interactionType","1");
                                // The dialog is dismissed only after the activity has been
                                // started, so the chooser closes once the next screen is launched.
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_answer, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                intent.putExtra("interactionName","答疑讨论");
                                intent.putExtra("interactionType","2");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_task, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                intent.putExtra("interactionName","任务");
                                intent.putExtra("interactionType","3");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .setOnClickListener(R.id.rl_create_mind, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog dialog, View view) {
                                intent.putExtra("interactionName","头脑风暴");
                                intent.putExtra("interactionType","4");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        })
                        .addOnShowListener(new BaseDialog.OnShowListener() {
                            @Override
                            public void onShow(BaseDialog dialog) {

                            }
                        })
                        .addOnCancelListener(new BaseDialog.OnCancelListener() {
                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {

                            }
                        })
                        .setOnKeyListener(new BaseDialog.OnKeyListener() {
                            @Override
                            public boolean onKey(BaseDialog dialog, KeyEvent event) {
                                // Returning false leaves key events such as back to the dialog's
                                // default handling.
                                return false;
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * MAIN delivery runs this on the UI thread, so the dialog can be built and the pager changed
     * directly even when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createInteraction(MessageEvent messageEvent) {
        // getMsg() must not be null. Messages other than the two checked here are ignored.
        if (messageEvent.getMsg().equals("createInteraction")) {
            // This repeats the create-button dialog, so a change to one copy of the choices has to
            // be made in both.
            final Intent intent = new Intent(this, CreateInteractionActivity.class);
            new BaseDialogFragment.Builder<>(this)
                    .setContentView(R.layout.dialog_create_interaction)
                    .setOnClickListener(R.id.iv_update_close, new BaseDialog.OnClickListener<ImageView>() {
                        @Override
                        public void onClick(BaseDialog dialog, ImageView view) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rl_create_discuss, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            intent.putExtra("interactionName","习题");
                            intent.putExtra("interactionType", "1");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rl_create_answer, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            intent.putExtra("interactionName","答疑讨论");
                            intent.putExtra("interactionType","2");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rl_create_task, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            intent.putExtra("interactionName","任务");
                            intent.putExtra("interactionType","3");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rl_create_mind, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            intent.putExtra("interactionName","头脑风暴");
                            intent.putExtra("interactionType","4");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .addOnShowListener(new BaseDialog.OnShowListener() {
                        @Override
                        public void onShow(BaseDialog dialog) {

                        }
                    })
                    .addOnCancelListener(new BaseDialog.OnCancelListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(BaseDialog dialog) {

                        }
                    })
                    .setOnKeyListener(new BaseDialog.OnKeyListener() {
                        @Override
                        public boolean onKey(BaseDialog dialog, KeyEvent event) {
                            return false;
                        }
                    })
                    .show();
        } else if (messageEvent.getMsg().equals("UnSendInteractionFragment")) {
            // Switches the pager to the first tab, which initData fills with
            // UnSendInteractionFragment.
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a second register when onStart runs again after the
        // activity returns from the background, because EventBus rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here drops the subscription so the destroyed activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
