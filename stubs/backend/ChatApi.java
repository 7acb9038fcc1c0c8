package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the chat library's AI endpoints (com.bribeza.chat ApiPaths), which can't be had
 * here. Messages are kept per conversation; a reply is written by plain rules from the question
 * (its words turned back to the asker, numbered in its conversation), not by a model. The role
 * list is the two roles below. BackendServer.route hands these paths here first.
 */
final class ChatApi {
    private static final Map<String, List<String>> QUESTIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> SWAPS = Map.ofEntries(
            Map.entry("i", "you"), Map.entry("me", "you"), Map.entry("my", "your"), Map.entry("mine", "yours"),
            Map.entry("am", "are"), Map.entry("you", "I"), Map.entry("your", "my"), Map.entry("yours", "mine"),
            Map.entry("i'm", "you're"), Map.entry("you're", "I'm"));

    private ChatApi() {
    }

    /** Raw text for a streamed reply, a JsonElement for an envelope's data, null for another path. */
    static Object reply(String path, JsonObject params) {
        switch (path) {
            case "/chat/chat_stream": return answer(params);
            case "/v2/chat": {
                JsonObject data = new JsonObject();
                data.addProperty("content", answer(params));
                return data;
            }
            case "/chat/role/list": return roles();
            default: return null;
        }
    }

    /** The questions kept for one conversation, oldest first. */
    static List<String> questions(String conversationId) {
        return QUESTIONS.getOrDefault(conversationId, Collections.emptyList());
    }

    private static String answer(JsonObject params) {
        String question = text(params, "question").trim();
        List<String> kept = QUESTIONS.computeIfAbsent(text(params, "conversation_id"),
                k -> Collections.synchronizedList(new ArrayList<>()));
        kept.add(question);
        if (question.isEmpty()) return "Say something and I will answer.";
        StringBuilder turned = new StringBuilder();
        for (String word : question.replaceAll("[?!.]+$", "").split("\\s+")) {
            String swap = SWAPS.get(word.toLowerCase());
            if (turned.length() > 0) turned.append(' ');
            turned.append(swap != null ? swap : word);
        }
        String body = question.endsWith("?")
                ? "Why do you ask whether " + turned + "?"
                : "You say " + turned + ". Tell me more.";
        return "#" + kept.size() + " " + body;
    }

    private static JsonObject roles() {
        JsonArray roles = new JsonArray();
        roles.add(role("1", "Assistant", "Hi, I am your assistant. Ask me anything.", 0));
        roles.add(role("2", "Friend", "Hey! How was your day?", 2));
        JsonObject data = new JsonObject();
        data.add("roles", roles);
        return data;
    }

    private static JsonObject role(String id, String name, String prologue, int gender) {
        JsonObject role = new JsonObject();
        role.addProperty("role_id", id);
        role.addProperty("role_name", name);
        role.addProperty("role_type", name);
        role.addProperty("gender", gender);
        JsonObject text = new JsonObject();
        text.addProperty("text", prologue);
        role.add("prologue", text);
        return role;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
