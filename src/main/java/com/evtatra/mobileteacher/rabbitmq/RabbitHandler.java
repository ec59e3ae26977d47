/*
 * Keeps one shared pair of RabbitMQ connections, one for receiving and one for sending, behind a
 * single process-wide instance. setupFactory must run before initOrReConnConnection, which reopens
 * whichever connection or channel is missing or closed, on background threads. Outgoing JSON is
 * not published directly: sendMessage queues it and publishes a hello carrying the current user
 * id, and the queue is drained by sendQueueMessage, which RabbitMessageListener calls when the
 * text "done" arrives on the receive queue. Every publish on the shared send channel holds a lock
 * on this instance, and a queued CMD of -100 ends draining and closes both connections.
 */
package com.evtatra.mobileteacher.rabbitmq;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.evtatra.mobileteacher.Common;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class RabbitHandler {

    /**
     * Eagerly created singleton; every caller shares the same factory, connections, channels and
     * send queue.
     */
    private static RabbitHandler instance = new RabbitHandler();
    /**
     * Configured by setupFactory from Common's host, port and credentials; connections opened
     * before that call would not use those settings.
     */
    ConnectionFactory factory = new ConnectionFactory();
    /**
     * Each connection and channel stays null until first opened, and the isOpen getters below
     * treat null as closed.
     */
    Connection receiveConnection = null;
    Connection sendConnection = null;
    Channel globalReceiveCh = null;
    Channel globalSendCh = null;

    /**
     * Thread-safe queue of outgoing JSON; sendMessage fills it and sendQueueMessage's worker
     * thread empties it, possibly at the same time.
     */
    Queue<JSONObject> sendQueue = new ConcurrentLinkedQueue<JSONObject>();

    public static RabbitHandler getInstance() {
        return instance;
    }

    /**
     * Must be called before initOrReConnConnection so new connections use the broker address and
     * login from Common.
     */
    public void setupFactory() {
        factory.setHost(Common.TCPWebSite);
        factory.setPort(Common.TCPPort);
        factory.setUsername(Common.tcpUserName);
        factory.setPassword(Common.tcpPassword);
    }

    /**
     * Brings both sides up independently: a missing or closed connection is reopened together with
     * its channel, while an open connection with a closed channel only gets a new channel. All
     * network work runs on new threads, so the method returns before anything is connected and
     * reports no failure to the caller.
     */
    public void initOrReConnConnection() {

        if (!getReceiveConnectIsOpen()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Common.currentUserName must be set before this runs, as it becomes part
                        // of the connection name.
                        receiveConnection = factory.newConnection("teacher_android_recConn:" + Common.currentUserName);
                        // Already on a worker thread, so the channel is built inline rather than
                        // through updateReceiveChannel.
                        updateReceiveChannelWithoutThread();
                    } catch (IOException e) {

                        e.printStackTrace();
                    } catch (TimeoutException e) {

                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            if (getGlobalReceiveChIsOpen() == false) {
                updateReceiveChannel();
            }
        }
        if (!getSendConnectIsOpen()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendConnection = factory.newConnection("teacher_android_sendConn:" + Common.currentUserName);
                        updateSendChannelWithoutThread();
                    } catch (IOException e) {

                        e.printStackTrace();
                    } catch (TimeoutException e) {

                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            if (getGlobalSendChIsOpen() == false) {
                updateSendChannel();
            }
        }


    }

    /**
     * Runs the channel setup on a new thread; updateSendChannel does the same for the send side.
     */
    public void updateReceiveChannel() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                updateReceiveChannelWithoutThread();
            }
        }).start();

    }

    public void updateSendChannel() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateSendChannelWithoutThread();
            }
        }).start();
    }

    /**
     * Does nothing if the receive connection is not open, so a failed connect leaves
     * globalReceiveCh unchanged.
     */
    private void updateReceiveChannelWithoutThread() {
        try {
            if (getReceiveConnectIsOpen()) {
                globalReceiveCh = receiveConnection.createChannel();
                // Declares a durable direct exchange and a queue named after the current user id,
                // bound with that id as routing key, so messages sent to server_back with this
                // user's id land here.
                globalReceiveCh.exchangeDeclare("server_back", "direct", true);
                // The queue is non-durable, non-exclusive and not auto-deleted;
                // Common.currentUserId must already be set.
                globalReceiveCh.queueDeclare(Common.currentUserId, false, false, false, null);
                globalReceiveCh.queueBind(Common.currentUserId, "server_back", Common.currentUserId);
                // autoAck is false, so RabbitMessageListener must ack each delivery itself on this
                // channel.
                globalReceiveCh.basicConsume(Common.currentUserId, false, new RabbitMessageListener(globalReceiveCh));

            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Besides creating the send channel, announces this client with the same hello message that
     * sendMessage publishes.
     */
    private void updateSendChannelWithoutThread() {
        try {
            if (getSendConnectIsOpen()) {
                globalSendCh = sendConnection.createChannel();
                globalSendCh.exchangeDeclare("default", "direct", true);
                try {
                    // Messages expire after 300000 ms (5 minutes) if not consumed, and delivery
                    // mode 2 marks them persistent.
                    AMQP.BasicProperties basicProperties = new AMQP.BasicProperties.Builder()
                            .expiration("300000")
                            .deliveryMode(2).build();
                    byte[] message = new JSONObject().put("CMD", "hello")
                            .put("message", Common.currentUserId).toString().getBytes("UTF-8");
                    // Several threads publish on globalSendCh, so each publish holds this
                    // instance's lock to keep them from running concurrently on the channel.
                    synchronized (RabbitHandler.this) {
                        globalSendCh.basicPublish("default", "default", basicProperties, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * A null connection counts as closed, so callers can check before the first connect or after
     * closeConnection nulls it.
     */
    public boolean getReceiveConnectIsOpen() {

        if (receiveConnection == null) {
            return false;
        }
        return receiveConnection.isOpen();
    }

    public boolean getGlobalReceiveChIsOpen() {

        if (globalReceiveCh == null) {
            return false;
        }
        return globalReceiveCh.isOpen();
    }

    public boolean getSendConnectIsOpen() {

        if (sendConnection == null) {
            return false;
        }
        return sendConnection.isOpen();
    }

    public boolean getGlobalSendChIsOpen() {

        if (globalSendCh == null) {
            return false;
        }
        return globalSendCh.isOpen();
    }

    //消息先入队列,再向服务端发送 hello
    public void sendMessage(JSONObject obj) {

        // The message is queued even when sending is down; it waits in the queue until a later
        // drain.
        sendQueue.offer(obj);
        // Only the hello is published here; if either the connection or the channel is closed, no
        // hello goes out and the queued message just waits.
        if (getSendConnectIsOpen() && getGlobalSendChIsOpen()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        AMQP.BasicProperties basicProperties = new AMQP.BasicProperties.Builder()
                                .expiration("300000")
                                .deliveryMode(2).build();
                        byte[] message = new JSONObject().put("CMD", "hello")
                                .put("message", Common.currentUserId).toString().getBytes("UTF-8");
                        synchronized (RabbitHandler.this) {
                            globalSendCh.basicPublish("default", "default", basicProperties, message);
                        }
                    } catch (IOException e) {

                        e.printStackTrace();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * The synchronized modifier guards only the check and the thread start; the draining itself
     * runs on the new thread.
     */
    public synchronized void sendQueueMessage() throws IOException, JSONException {
        if (getSendConnectIsOpen() && getGlobalSendChIsOpen() && sendQueue.size() > 0) {

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops until poll returns null, so messages queued while draining are usually
                    // sent in the same pass.
                    for (; ; ) {
                        JSONObject sendobj = sendQueue.poll();
                        if (sendobj == null) {
                            break;
                        }
                        //CMD 为 -100 时停止发送并关闭连接
                        if (-100 == sendobj.optInt("CMD")) {
                            closeConnection();
                            break;
                        }

                        // Any exception below is only printed; the object was already polled from
                        // the queue, so it is not retried.
                        try {
                            // Stamps each outgoing object with the current teacher's name and id,
                            // changing the caller's JSONObject in place.
                            sendobj.put("teacherName", Common.currentUserName);
                            sendobj.put("teacherId", Common.currentUserId);
                            AMQP.BasicProperties basicProperties = new AMQP.BasicProperties.Builder()
                                    .expiration("300000")
                                    .deliveryMode(2).build();
                            synchronized (RabbitHandler.this) {
                                globalSendCh.basicPublish("default", "default", basicProperties, sendobj.toString().getBytes("UTF-8"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Closes both connections on a new thread and nulls each one that closed, so the next
     * initOrReConnConnection opens fresh connections; the channel fields are left untouched.
     */
    public void closeConnection() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                if (getReceiveConnectIsOpen()) {
                    try {
                        receiveConnection.close();
                        receiveConnection = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (getSendConnectIsOpen()) {
                    try {
                        sendConnection.close();
                        sendConnection = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

}
