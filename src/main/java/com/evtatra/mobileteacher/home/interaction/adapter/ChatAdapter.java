/*
 * Renders a chat thread as a list of Message items with two row layouts. Messages whose discusser
 * id equals Common.currentUserId use the right-side layout, and all others use the left-side
 * layout. The constructor installs a MultiTypeDelegate that picks the type for each message and
 * registers each type's layout, so BaseQuickAdapter inflates the matching layout before it calls
 * convert. convert hands every row to setContent, which fills the name, time and content text
 * views and picks an avatar from the sender's type and sex.
 */
package com.evtatra.mobileteacher.home.interaction.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.home.interaction.bean.Message;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private static final int TYPE_SEND_TEXT = 1;
    private static final int SEND_TEXT = R.layout.f_dayi_listview_item_msg_text_right;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int RECEIVE_TEXT = R.layout.f_dayi_listview_item_msg_text_left;
    /**
     * Used as the context for ImageLoader when avatars are drawn.
     */
    Context context;

    public ChatAdapter(Context context, List<Message> messageList) {
        super(messageList);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message msg) {
                // Example: with Common.currentUserId "7", a message whose discusser id is "7" gets
                // TYPE_SEND_TEXT and the right layout, while "8" gets TYPE_RECEIVE_TEXT and the
                // left layout.
                boolean isSend = msg.getDiscusserId().equals(Common.currentUserId);
                return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            }
        });
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT).registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
            setContent(helper, item);
    }

    private void setContent(BaseViewHolder helper, Message item) {
        String msgBody =  item.getDiscussContent();
        helper.setText(R.id.tv_chatcontent, msgBody);
        helper.setText(R.id.tv_username, item.getUserName());
        helper.setText(R.id.tv_sendtime, item.getCreateTime());
        int userType = item.getDiscusserType();
        String userSex = item.getUserSex();
        // Four avatars are chosen by discusser type (0 or 1) and sex code ("1" or "2"). For
        // example, type 1 with sex "2" loads my_default004 as a circle.
        if(userType==0){
            if(userSex.equals("1")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default001).into((ImageView) helper.getView(R.id.iv_userhead));
            }
            else if(userSex.equals("2")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default002).into((ImageView) helper.getView(R.id.iv_userhead));
            }
        }else if(userType==1){
            if(userSex.equals("1")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default003).into((ImageView) helper.getView(R.id.iv_userhead));
            }
            else if(userSex.equals("2")){
                ImageLoader.with(context).circle().load(R.mipmap.my_default004).into((ImageView) helper.getView(R.id.iv_userhead));
            }
        }
    }
}
