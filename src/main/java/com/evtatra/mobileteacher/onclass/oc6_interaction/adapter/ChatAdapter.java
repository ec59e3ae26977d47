/*
 * Renders chat messages in a list through BaseQuickAdapter. A message goes on a right-hand layout
 * when its discusser id equals Common.currentUserId, and on a left-hand layout otherwise. The
 * constructor installs a MultiTypeDelegate that maps each Message to one of two item types, then
 * registers a layout for each type. convert passes every row to setContent, which fills the text
 * and the avatar the same way for both layouts.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.hjq.image.ImageLoader;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.Message;

import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
	private static final int TYPE_SEND_TEXT = 1;
	private static final int TYPE_RECEIVE_TEXT = 2;		
	/**
	 * Both layouts must contain tv_chatcontent, tv_username, tv_sendtime and iv_userhead, because
	 * setContent looks these ids up without checking the item type.
	 */
	private static final int RECEIVE_TEXT = R.layout.f_dayi_listview_item_msg_text_left;
	private static final int SEND_TEXT = R.layout.f_dayi_listview_item_msg_text_right;

	Context context;

	public ChatAdapter(Context context, List<Message> data) {
		// No layout id is passed here; the layouts come from the delegate registered below.
		super( data);
		this.context = context;
		setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
			@Override
			protected int getItemType(Message entity) {

				boolean isSend;

				// Compared with equals against the id held in Common at the moment the library
				// asks for this item's type.
				isSend = entity.getDiscusserId().equals(Common.currentUserId);

				return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
			}
		});

		// Registers on the delegate set just above, so it must come after setMultiTypeDelegate.
		getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
				.registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT);
	}

	@Override
	protected void convert(BaseViewHolder helper, Message item) {
		setContent(helper, item);
	}

	/**
	 * 设置消息内容
	 */
	private void setContent(BaseViewHolder helper, Message item) {
		String msgBody = item.getDiscussContent();
		helper.setText(R.id.tv_chatcontent, msgBody);
		helper.setText(R.id.tv_username, item.getUserName());
		helper.setText(R.id.tv_sendtime, item.getCreateTime());

		int userType = item.getDiscusserType();
		String userSex = item.getUserSex();

		// avatar depends on discusser type and sex
		ImageLoader.with(context).load(R.mipmap.my_default).into((ImageView)helper.getView(R.id.iv_userhead));
		// The plain default loaded just before stays unless a circular image replaces it. For
		// example, type 1 with sex "2" ends on default004, while type 2 keeps the plain default
		// whatever its sex.
		if (userType==0) {
			// userSex is a string here. Type 0 uses default001 and default002, and type 1 uses
			// default003 and default004. Values other than "1" and "2" keep the layout's default,
			// loaded first.
			if (userSex.equals("1")) {
				ImageLoader.with(context).circle().load(R.mipmap.my_default001).into((ImageView)helper.getView(R.id.iv_userhead));
			} else if (userSex.equals("2")) {
				ImageLoader.with(context).circle().load(R.mipmap.my_default002).into((ImageView)helper.getView(R.id.iv_userhead));
			}
		} else if (userType == 1) {
			if (userSex.equals("1")) {
				ImageLoader.with(context).circle().load(R.mipmap.my_default003).into((ImageView)helper.getView(R.id.iv_userhead));
			} else if (userSex.equals("2")) {
				ImageLoader.with(context).circle().load(R.mipmap.my_default004).into((ImageView)helper.getView(R.id.iv_userhead));
			}
		}
	}
}
