package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * Stand-in for the chat library's AI endpoints (com.bribeza.chat ApiPaths), which can't be had
 * here. Messages are kept per conversation; a reply is written by plain rules from the question
 * (its words turned back to the asker, numbered in its conversation), not by a model. The role
 * list is the two roles below. Picture tasks (/video_maker) are kept and advance by half at each
 * status check; a finished one holds a plain picture drawn here in the prompt's own colour and the
 * task's ratio, as a data URL; pictures made before are the recommended ideas. A prompt is flagged
 * for the words of BLOCKED. BackendServer.route hands these paths here first.
 */
final class ChatApi {
    private static final Map<String, List<String>> QUESTIONS = new ConcurrentHashMap<>();
    private static final Map<String, String> SWAPS = Map.ofEntries(
            Map.entry("i", "you"), Map.entry("me", "you"), Map.entry("my", "your"), Map.entry("mine", "yours"),
            Map.entry("am", "are"), Map.entry("you", "I"), Map.entry("your", "my"), Map.entry("yours", "mine"),
            Map.entry("i'm", "you're"), Map.entry("you're", "I'm"));
    private static final Map<String, JsonObject> TASKS = new ConcurrentHashMap<>();
    private static final AtomicLong TASK_IDS = new AtomicLong();
    private static final Set<String> BLOCKED = Set.of("nude", "naked", "gore");
    private static final List<String> RATIOS = List.of("1:1", "2:3", "3:2", "16:9", "9:16");

    private ChatApi() {
    }

    /** Raw text for a streamed reply, a JsonElement for an envelope's data, null for another path. */
    static Object reply(String path, JsonObject params) {
        switch (path) {
            case "/chat/chat_stream": return answer(params);
            case "/chat/role/list": return roles();
            case "/video_maker/sd_task/new": return newTask(params);
            case "/video_maker/sd_task/check": return checkTask(text(params, "task_id"));
            case "/video_maker/sensitive/check": return sensitiveCheck(text(params, "prompt"));
            case "/video_maker/ai/inspiration/recommend": return inspirations();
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

    private static JsonObject newTask(JsonObject params) {
        JsonObject task = new JsonObject();
        task.addProperty("task_id", "sd" + TASK_IDS.incrementAndGet());
        task.addProperty("status", "generating");
        task.addProperty("progress", 0);
        for (String name : new String[] {"prompt", "style", "ratio", "inspiration_id"}) {
            task.addProperty(name, text(params, name));
        }
        TASKS.put(task.get("task_id").getAsString(), task);
        return status(task);
    }

    /** A task's status; each check moves a running task on by half, an unknown task has failed. */
    private static JsonObject checkTask(String taskId) {
        JsonObject task = TASKS.get(taskId);
        if (task == null) {
            JsonObject failed = new JsonObject();
            failed.addProperty("task_id", taskId);
            failed.addProperty("status", "fail");
            failed.addProperty("progress", 0);
            return failed;
        }
        synchronized (task) {
            if (task.get("status").getAsString().equals("generating")) {
                int progress = task.get("progress").getAsInt() + 50;
                task.addProperty("progress", progress);
                if (progress >= 100) {
                    task.addProperty("url", picture(text(task, "prompt") + text(task, "style"), text(task, "ratio")));
                    task.addProperty("status", "success");
                }
            }
            return status(task);
        }
    }

    private static JsonObject status(JsonObject task) {
        JsonObject status = new JsonObject();
        for (String name : new String[] {"task_id", "status", "progress", "url"}) {
            if (task.has(name)) status.add(name, task.get(name));
        }
        return status;
    }

    /** A solid PNG in a colour taken from the prompt, sized by the ratio ("w:h"). */
    private static String picture(String prompt, String ratio) {
        String[] sides = ratio.split(":");
        int width = 64;
        int height = 64;
        if (sides.length == 2 && sides[0].matches("\\d+") && sides[1].matches("\\d+")) {
            height = 64 * Integer.parseInt(sides[1]) / Math.max(1, Integer.parseInt(sides[0]));
        }
        BufferedImage image = new BufferedImage(width, Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(prompt.hashCode() | 0x404040).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static JsonObject sensitiveCheck(String prompt) {
        JsonArray words = new JsonArray();
        for (String word : prompt.toLowerCase().split("\\W+")) {
            if (BLOCKED.contains(word)) words.add(word);
        }
        JsonObject result = new JsonObject();
        result.addProperty("flagged", !words.isEmpty());
        result.add("nsfw_words", words);
        return result;
    }

    /** The offered ratios, and the pictures made so far as ideas to start from. */
    private static JsonObject inspirations() {
        JsonArray ideas = new JsonArray();
        for (JsonObject task : TASKS.values()) {
            if (!task.has("url")) continue;
            JsonObject idea = new JsonObject();
            idea.addProperty("id", text(task, "task_id"));
            idea.addProperty("prompt", text(task, "prompt"));
            idea.addProperty("style", text(task, "style"));
            idea.addProperty("image", text(task, "url"));
            ideas.add(idea);
        }
        JsonArray ratios = new JsonArray();
        for (String ratio : RATIOS) {
            JsonObject item = new JsonObject();
            item.addProperty("radio", ratio);
            ratios.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("inspirations", ideas);
        data.add("ratios", ratios);
        return data;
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
