/*
 * Consumes deliveries from the per-user receive queue that RabbitHandler sets up, one at a time
 * under a lock. Each delivery is acknowledged first, then its UTF-8 text is checked: the plain
 * string "done" starts RabbitHandler's queued-message drain, and anything else is parsed as JSON
 * and dispatched on its CMD field. CMD 4, 6 and 10 become EventBus refresh events addressed by
 * screen class name; other values are ignored.
 */
package com.evtatra.mobileteacher.rabbitmq;

import com.google.gson.Gson;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.ResponderQuestionsActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.RaiseHandsFragment;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.UnRaiseHandsFragment;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RabbitMessageListener extends DefaultConsumer {
    public String TAG = RabbitMessageListener.class.getSimpleName();
    public Gson gson = new Gson();
    /**
     * Serializes handleDelivery so this listener never processes two deliveries at once.
     */
    Lock lock = new ReentrantLock();
    /**
     * The channel the consumer was registered on; acks must go back on it.
     */
    Channel sendACKChannel;

    public RabbitMessageListener(Channel channel) {
        super(channel);
        sendACKChannel = channel;
    }

    @Override
    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
        JSONObject json = null;
        try {
            lock.lock();
            String message = new String(body, "UTF-8");
            // The ack is sent before parsing, so a message that then fails as JSON is still
            // removed from the queue and not redelivered.
            sendACKChannel.basicAck(envelope.getDeliveryTag(), false);
            System.out.println("handleDelivery message: " + message);


            if ("done".equals(message)) {
                // An IOException from starting the drain propagates out of handleDelivery after
                // the finally block releases the lock.
                RabbitHandler.getInstance().sendQueueMessage();
                return;
            }

            json = new JSONObject(message);
            // A missing or non-numeric CMD yields -1 and falls to the default branch.
            int CMD = json.optInt("CMD", -1);
            switch (CMD) {
                case 4:
                    operateCMD4(json);
                    break;
                case 6:
                    operateCMD6(json);
                    break;
                case 10:
                    operateCMD10(json);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }


    //更新提问列表
    private void operateCMD10(JSONObject json) {

        EventBus.getDefault().post(new SecondEvent(ResponderQuestionsActivity.class.getSimpleName(),"refreshResponderQuestionList"));
    }

    //更新举手列表
    private void operateCMD6(JSONObject json) {

        // CMD 6 refreshes both hand lists, raised and not raised.
        EventBus.getDefault().post(new SecondEvent(RaiseHandsFragment.class.getSimpleName(),"refreshRaiseHandsFragment"));
        EventBus.getDefault().post(new SecondEvent(UnRaiseHandsFragment.class.getSimpleName(),"refreshUnRaiseHandsFragment"));
    }

    //更新点赞数
    private void operateCMD4(JSONObject json) {

        EventBus.getDefault().post(new FirstEvent(OnClassActivity.class.getSimpleName(),"refreshStuGiveFabulous"));
    }

}
