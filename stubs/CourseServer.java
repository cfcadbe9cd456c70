/*
 * Stand-in for the course server, which can't be had here: a small HTTP server, own code, that
 * serves the assessments under its data folder and keeps what students submit. Start it from the
 * project root, after the build, as
 *   java -cp target/okra.jar stubs/CourseServer.java [port] [data folder]
 * Port 80 and the folder stubs are the defaults; configuration/global.json points the client there.
 * The data folder holds assessments/ID/assessment.json, the starter files under assessments/ID/files,
 * the output resources under assessments/ID/output, and users.properties, a plain stand-in for
 * sign-in that pairs each username with its password. Submissions are kept in submissions/.
 */
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CourseServer {
    private final Path data;

    public CourseServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        CourseServer courseServer = new CourseServer(Paths.get(args.length > 1 ? args[1] : "stubs"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/assessment/", exchange -> courseServer.serveAssessment(exchange));
        server.createContext("/material/", exchange -> courseServer.serveMaterial(exchange));
        server.createContext("/output/", exchange -> courseServer.serveOutput(exchange));
        server.createContext("/submit", exchange -> courseServer.receiveSubmission(exchange));
        server.start();
        System.out.println("Course server stand-in listening on port " + port + ", data in " + courseServer.data);
    }

    /** The folder of an assessment, or null when no assessment has that ID. */
    private Path assessmentFolder(String id) {
        Path root = data.resolve("assessments");
        Path folder = root.resolve(id).normalize();
        if (!root.equals(folder.getParent()) || !Files.isRegularFile(folder.resolve("assessment.json"))) {
            return null;
        }
        return folder;
    }

    /** The path segments after the context's own, as in /output/ID/NAME. */
    private String[] segments(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String context = exchange.getHttpContext().getPath();
        return path.substring(context.length()).split("/");
    }

    private void serveAssessment(HttpExchange exchange) throws IOException {
        Path folder = assessmentFolder(segments(exchange)[0]);
        if (folder == null) {
            send(exchange, 404, "No such assessment.");
            return;
        }
        send(exchange, 200, Files.readAllBytes(folder.resolve("assessment.json")));
    }

    private void serveMaterial(HttpExchange exchange) throws IOException {
        Path folder = assessmentFolder(segments(exchange)[0]);
        if (folder == null) {
            send(exchange, 404, "No such assessment.");
            return;
        }
        Path files = folder.resolve("files");
        List<Path> starterFiles = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(files)) {
            walk.filter(Files::isRegularFile).sorted().forEach(starterFiles::add);
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Path file : starterFiles) {
                out.putNextEntry(new ZipEntry(files.relativize(file).toString().replace('\\', '/')));
                out.write(Files.readAllBytes(file));
                out.closeEntry();
            }
        }
        send(exchange, 200, zip.toByteArray());
    }

    private void serveOutput(HttpExchange exchange) throws IOException {
        String[] segments = segments(exchange);
        Path folder = segments.length == 2 ? assessmentFolder(segments[0]) : null;
        Path output = folder == null ? null : folder.resolve("output").resolve(segments[1]).normalize();
        if (output == null || !output.getParent().equals(folder.resolve("output")) || !Files.isRegularFile(output)) {
            send(exchange, 404, "No such output.");
            return;
        }
        send(exchange, 200, Files.readAllBytes(output));
    }

    private void receiveSubmission(HttpExchange exchange) throws IOException {
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String payload = null;
        for (String field : form.split("&")) {
            if (field.startsWith("payload=")) {
                payload = URLDecoder.decode(field.substring("payload=".length()), StandardCharsets.UTF_8);
            }
        }
        if (payload == null) {
            send(exchange, 400, "No payload.");
            return;
        }
        JsonObject submission = JsonParser.parseString(payload).getAsJsonObject();
        String username = text(submission, "username");
        Properties users = new Properties();
        try (InputStream in = Files.newInputStream(data.resolve("users.properties"))) {
            users.load(in);
        }
        if (username == null || !users.containsKey(username) || !users.getProperty(username).equals(text(submission, "password"))) {
            send(exchange, 403, "Wrong username or password.");
            return;
        }
        String assessmentId = text(submission, "assessmentId");
        if (assessmentId == null || assessmentFolder(assessmentId) == null) {
            send(exchange, 404, "No such assessment.");
            return;
        }
        byte[] archive = Base64.getDecoder().decode(text(submission, "archive"));
        Path kept = data.resolve("submissions").resolve(assessmentId + "-" + username + ".zip");
        Files.createDirectories(kept.getParent());
        Files.write(kept, archive);
        send(exchange, 200, "Submission kept.");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
