// Stand-in for the school server's end of the message broker (part of the stand-in school
// server), over the real broker (RabbitMQ, at this machine's address and the port the seed's
// school gives). It takes what the teachers' app publishes on the exchange "default": a
// {"CMD":"hello","message":teacherId} is answered with the plain text "done" on the exchange
// "server_back" to the teacher's id (into the teacher's queue, which is declared first as the app
// declares it); every other command (1 sign-in launched, 5 question launched, 7 students asked,
// 8 scores, 9 question stopped) is recorded, in order, for the students it names.
// The students' phones are not part of the project; a plain student side stands in for them on
// the paths POST /student/<action> with {studentId[, signInfo]}: "signIn" signs the student in
// to the last sign-in launched to them (CMD 1) while it runs (with the command, for a command
// sign-in); "raiseHand" raises the student's hand in the last roll call launched to them (CMD 5)
// and "buzzIn" buzzes in to the last buzz-in (CMD 5) while it has room, each telling the teacher
// as the server does (CMD 6, CMD 10 on "server_back"); "praise" praises the class the student was
// last told began (CMD 2) while it is in class, telling its teacher (CMD 4); "inbox" answers the
// commands sent to the student so far (2 class started and 3 ended among them), oldest first, as
// data. The reply is {code, msg[, data]}.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

class Broker {

    private final SchoolServer server;
    /** The commands received from the teachers, oldest first (written by the broker's thread). */
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());
    private Channel channel;

    Broker(SchoolServer server) {
        this.server = server;
        server.http.createContext("/student/", this::student);
        JsonObject school = server.db.getAsJsonObject("school");
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(SchoolServer.HOST);
        factory.setPort(Integer.parseInt(SchoolServer.text(school, "tcpPort")));
        factory.setUsername(SchoolServer.text(school, "tcpUserName"));
        factory.setPassword(SchoolServer.text(school, "tcpPassword"));
        try {
            Connection connection = factory.newConnection("school_server");
            channel = connection.createChannel();
            channel.exchangeDeclare("default", "direct", true);
            channel.exchangeDeclare("server_back", "direct", true);
            String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, "default", "default");
            channel.basicConsume(queue, true, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String tag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
                    take(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            });
        } catch (IOException | TimeoutException e) {
            System.err.println("No message broker on port " + factory.getPort() + " (" + e + "): the app's commands go unanswered");
        }
    }

    private void take(JsonObject message) throws IOException {
        if ("hello".equals(SchoolServer.text(message, "CMD"))) {
            String teacherId = SchoolServer.text(message, "message");
            channel.queueDeclare(teacherId, false, false, false, null);
            channel.queueBind(teacherId, "server_back", teacherId);
            channel.basicPublish("server_back", teacherId, null, "done".getBytes(StandardCharsets.UTF_8));
        } else {
            received.add(message);
        }
    }

    /** Sends the teacher a command, as the server does. */
    private void tell(String teacherId, JsonObject command) throws IOException {
        if (channel == null) {
            throw new SchoolServer.Refusal("没有消息服务");
        }
        channel.basicPublish("server_back", teacherId, null, command.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The last command of this number sent to the student, or null. */
    private JsonObject lastTo(int cmd, String studentId) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                JsonObject message = received.get(i);
                if (message.get("CMD").getAsInt() == cmd && SchoolServer.strings(message, "targetIds").contains(studentId)) {
                    return message;
                }
            }
        }
        return null;
    }

    private void student(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String action = exchange.getRequestURI().getPath().substring("/student/".length());
            String studentId = SchoolServer.required(request, "studentId");
            if (action.equals("signIn")) {
                signIn(studentId, SchoolServer.text(request, "signInfo"));
            } else if (action.equals("raiseHand") || action.equals("buzzIn")) {
                raise(studentId, action.equals("buzzIn"));
            } else if (action.equals("praise")) {
                praise(studentId);
            } else if (action.equals("inbox")) {
                reply.add("data", inbox(studentId));
            } else {
                throw new SchoolServer.Refusal("no action " + action);
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", "成功");
        } catch (SchoolServer.Refusal refusal) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", refusal.getMessage());
        }
        byte[] bytes = server.gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void signIn(String studentId, String signInfo) {
        JsonObject launched = lastTo(1, studentId);
        if (launched == null) {
            throw new SchoolServer.Refusal("没有收到签到");
        }
        String signId = null;
        for (String entry : SchoolServer.strings(launched, "signIds")) {
            signId = entry.startsWith(studentId + "|") ? entry.substring(studentId.length() + 1) : signId;
        }
        JsonObject signIn = null;
        for (JsonObject row : server.table("signIns")) {
            signIn = SignIns.signId(row, studentId).equals(signId) ? row : signIn;
        }
        LocalDateTime now = LocalDateTime.now();
        if (signIn == null || now.isBefore(SchoolServer.time(SchoolServer.text(signIn, "enableSignTimeStart")))
                || !SchoolServer.time(SchoolServer.text(signIn, "enableSignTimeEnd")).isAfter(now)) {
            throw new SchoolServer.Refusal("不在签到时间内");
        }
        if ("1".equals(SchoolServer.text(signIn, "signType")) && !SchoolServer.text(signIn, "signInfo").equals(signInfo)) {
            throw new SchoolServer.Refusal("口令错误");
        }
        if (!SignIns.NOT_SIGNED.equals(SignIns.status(signIn, studentId))) {
            throw new SchoolServer.Refusal("已签到");
        }
        signIn.getAsJsonObject("statuses").addProperty(studentId, SignIns.SIGNED);
    }

    /** A hand raised in the last roll call launched to the student, or a buzz-in to the last buzz-in. */
    private void raise(String studentId, boolean buzzIn) throws IOException {
        JsonObject launched = null;
        synchronized (received) {
            for (JsonObject message : received) {
                if (message.get("CMD").getAsInt() == 5 && SchoolServer.strings(message, "targetIds").contains(studentId)
                        && (buzzIn ? "2" : "0").equals(SchoolServer.text(message, "askQuestionType"))) {
                    launched = message;
                }
            }
        }
        JsonObject question = launched == null ? null : server.find("askedQuestions", "teachQuesId", SchoolServer.text(launched, "teachQuesId"));
        if (question == null || !Questions.OPEN.equals(SchoolServer.text(question, "questStatus"))) {
            throw new SchoolServer.Refusal("没有进行中的提问");
        }
        JsonArray raised = question.getAsJsonArray("raised");
        if (SchoolServer.strings(question, "raised").contains(studentId)) {
            throw new SchoolServer.Refusal(buzzIn ? "已抢答" : "已举手");
        }
        if (buzzIn && raised.size() >= question.get("count").getAsInt()) {
            throw new SchoolServer.Refusal("抢答人数已满");
        }
        raised.add(studentId);
        JsonObject command = new JsonObject();
        command.addProperty("CMD", buzzIn ? 10 : 6);
        command.addProperty("teachQuesId", SchoolServer.text(question, "teachQuesId"));
        command.addProperty("studentId", studentId);
        tell(SchoolServer.text(question, "teacherId"), command);
    }

    /** A praise of the class the student was last told began (CMD 2) while it runs, told to its teacher (CMD 4). */
    private void praise(String studentId) throws IOException {
        JsonObject started = lastTo(2, studentId);
        String courseTimeId = started == null ? null : SchoolServer.text(started, "onClassCourseTimeId");
        ClassSession.praise(server, courseTimeId, studentId);
        JsonObject command = new JsonObject();
        command.addProperty("CMD", 4);
        command.addProperty("courseTimeId", courseTimeId);
        tell(SchoolServer.text(started, "onClassTeacherId"), command);
    }

    /** The commands sent to the student, oldest first: what the student's phone was told. */
    private JsonArray inbox(String studentId) {
        JsonArray inbox = new JsonArray();
        synchronized (received) {
            for (JsonObject message : received) {
                if (SchoolServer.strings(message, "targetIds").contains(studentId)) {
                    inbox.add(message);
                }
            }
        }
        return inbox;
    }
}
