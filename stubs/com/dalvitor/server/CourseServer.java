// Stand-in for the course server behind Constant.PS_URL, which can't be had here: a small HTTP
// server on this machine that answers the course list request from its own catalogue.
package com.dalvitor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves POST /course/list with a JSON body {type, classify, start, count, cid}: the catalogue's
 * entries start+1 to start+count as {"courseList":[{"courseid", "coursename"},…]}. The catalogue
 * holds the 1051 episodes of classify SALON and cid 005; other lists are empty. A body it can't
 * read gets 400, another path 404.
 */
public class CourseServer {

    public static final int EPISODES = 1051;

    private final HttpServer server;

    /** Starts on a free port of the loopback address. */
    public CourseServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/course/list", this::answer);
        server.start();
    }

    /** The base URL to set as Constant.PS_URL. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Course id of episode n, counted from 1. */
    public static int courseId(int n) {
        return 5000 + n;
    }

    /** Name of episode n, counted from 1. */
    public static String courseName(int n) {
        return "钢琴沙龙第" + n + "课";
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = list(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"error\":\"bad request\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String list(String request) {
        JsonObject info = JsonParser.parseString(request).getAsJsonObject();
        int start = Integer.parseInt(info.get("start").getAsString());
        int end = Math.min(EPISODES, start + Integer.parseInt(info.get("count").getAsString()));
        if (!"SALON".equals(info.get("classify").getAsString()) || !"005".equals(info.get("cid").getAsString())) {
            end = 0;
        }
        JsonArray courses = new JsonArray();
        for (int n = Math.max(start, 0) + 1; n <= end; n++) {
            JsonObject course = new JsonObject();
            course.addProperty("courseid", courseId(n));
            course.addProperty("coursename", courseName(n));
            courses.add(course);
        }
        JsonObject answer = new JsonObject();
        answer.add("courseList", courses);
        return answer.toString();
    }
}
