// Stand-in for the school server's account endpoints (part of the stand-in school server): the
// app's newest version from the seed's "appVersions" ({productMark, versionCode, updateUrl,
// updateInfo}; a path as updateUrl is served by this server's files), the signed-in teacher's
// account, and changing the teacher's password in "teachers", which login then checks.
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

class Account {

    private final SchoolServer server;

    Account(SchoolServer server) {
        this.server = server;
        server.endpoints.put("checkVersion", this::checkVersion);
        server.wholeReplies.add("checkVersion");
        server.endpoints.put("getLogInfo", this::getLogInfo);
        server.endpoints.put("changePassWord", this::changePassWord);
    }

    /** The product's versions, newest first, under "list" beside code and msg. */
    private JsonElement checkVersion(JsonObject request, String userId) {
        String product = SchoolServer.required(request, "productMark");
        List<JsonObject> versions = server.where("appVersions", v -> product.equals(SchoolServer.text(v, "productMark")));
        versions.sort(Comparator.comparingInt((JsonObject v) -> v.get("versionCode").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject version : versions) {
            JsonObject row = version.deepCopy();
            String url = SchoolServer.text(version, "updateUrl");
            row.addProperty("updateUrl", url.startsWith("/") ? server.url() + url : url);
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("list", list);
        return reply;
    }

    /** The signed-in teacher's account. */
    private JsonElement getLogInfo(JsonObject request, String userId) {
        JsonObject teacher = server.existing("teachers", "userId", userId, "教师");
        JsonObject info = new JsonObject();
        for (String key : new String[]{"userId", "userAccount", "userName"}) {
            info.addProperty(key, SchoolServer.text(teacher, key));
        }
        return info;
    }

    /**
     * The signed-in teacher's new password, given the old one and the new one twice. The app names
     * the teacher by the id it keeps as the account, so either the id or the account is taken.
     */
    private JsonElement changePassWord(JsonObject request, String userId) {
        JsonObject teacher = server.existing("teachers", "userId", userId, "教师");
        String account = SchoolServer.required(request, "userAccount");
        if (!account.equals(SchoolServer.text(teacher, "userId")) && !account.equals(SchoolServer.text(teacher, "userAccount"))) {
            throw new SchoolServer.Refusal("账号错误");
        }
        if (!SchoolServer.required(request, "userPassword").equals(SchoolServer.text(teacher, "userPassword"))) {
            throw new SchoolServer.Refusal("旧密码错误");
        }
        String newPassword = SchoolServer.required(request, "userNewPassWord");
        if (!newPassword.equals(SchoolServer.text(request, "userNewPassWordConfirm"))) {
            throw new SchoolServer.Refusal("两次输入的新密码不一致");
        }
        teacher.addProperty("userPassword", newPassword);
        return null;
    }
}
