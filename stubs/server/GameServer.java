/*
 * Stand-in for the balance game's HTTPS server, for tests and local runs. It is NOT the real server.
 * All state (users, questions, choices, comments, reports, pushes) lives in memory and is lost when the JVM exits.
 *
 * Run from the repository root (port 443 needs root):
 *   java stubs/server/GameServer.java
 * It serves https://api.example and https://game-server.example on 127.0.0.1:443 with the
 * self-signed certificate in stubs/server/server.p12 (store password "balancegame").
 * Clients: -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=stubs/server/server.p12
 *          -Djavax.net.ssl.trustStorePassword=balancegame
 * Tests can also use it in-process: GameServer.start() / stop() / issueUser() / takePushes() / lastRequest().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameServer {
    private static final String PREFIX = "/webServer/gameServer/balanceGame/";
    private static final String KEYSTORE = "stubs/server/server.p12";
    private static final char[] PASSWORD = "balancegame".toCharArray();
    private static final Set<String> ENDPOINTS = Set.of("balanceGameAuth.jsp", "balanceGamePlay.jsp",
            "balanceGameSelect.jsp", "balanceGameCommet.jsp", "balanceGameWrite.jsp",
            "balanceGameWriteHist.jsp", "balanceGamePlayHist.jsp");
    private static final int PAGE = 20;

    private record Question(int idx, String question, String select1, String select2, String adminYn, String writer) {}
    private static final class Play {
        final int idx, questionIdx; final String userId; String select;
        Play(int idx, String userId, int questionIdx, String select) {
            this.idx = idx; this.userId = userId; this.questionIdx = questionIdx; this.select = select; }
    }
    private static final class Comment {
        final int idx, questionIdx; final String userId, msg, regDt; String useYn = "Y";
        Comment(int idx, int questionIdx, String userId, String msg, String regDt) {
            this.idx = idx; this.questionIdx = questionIdx; this.userId = userId; this.msg = msg; this.regDt = regDt; }
    }
    private record Report(int commentIdx, String userId) {}

    private static HttpsServer server;
    private static ExecutorService executor;
    private static final Map<String, String> usersByFcm = new HashMap<>();
    private static final Set<String> users = new HashSet<>();
    private static final List<Question> questions = new ArrayList<>();
    private static final List<Play> plays = new ArrayList<>();
    private static final List<Comment> comments = new ArrayList<>();
    private static final List<Report> reports = new ArrayList<>();
    private static final List<Map<String, String>> pushes = new ArrayList<>();
    private static final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private static int userSeq, questionSeq, playSeq, commentSeq;

    static {
        questions.add(new Question(++questionSeq, "평생 한 계절만 산다면?", "평생 여름", "평생 겨울", "Y", ""));
        questions.add(new Question(++questionSeq, "하루 동안 초능력 하나를 갖는다면?", "투명인간 되기", "하늘을 날기", "Y", ""));
        questions.add(new Question(++questionSeq, "딱 한 번 시간 여행을 한다면?", "과거로 가기", "미래로 가기", "Y", ""));
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("GameServer stand-in listening on https://127.0.0.1:443" + PREFIX);
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (server != null) return;
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) { ks.load(in, PASSWORD); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", GameServer::exchange);
            executor = Executors.newFixedThreadPool(4);
            s.setExecutor(executor);
            s.start();
            server = s;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("GameServer could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public static synchronized String issueUser(String fcmId) {
        return usersByFcm.computeIfAbsent(fcmId, k -> {
            String id = "U" + (++userSeq);
            users.add(id);
            return id;
        });
    }

    public static synchronized List<Map<String, String>> takePushes() {
        List<Map<String, String>> out = new ArrayList<>(pushes);
        pushes.clear();
        return out;
    }

    public static synchronized Map<String, String> lastRequest(String endpoint) {
        Map<String, String> m = lastRequests.get(endpoint);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
            if (!ENDPOINTS.contains(name)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = handle(name, form).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static synchronized String handle(String name, Map<String, String> f) {
        lastRequests.put(name, f);
        if (name.equals("balanceGameAuth.jsp")) return auth(f.getOrDefault("fcmId", ""));
        String userId = f.getOrDefault("userId", "");
        if (!users.contains(userId)) return fail("등록되지 않은 사용자입니다.");
        return switch (name) {
            case "balanceGamePlay.jsp" -> play(f.getOrDefault("rankMode", "1"), num(f.get("idx")));
            case "balanceGameSelect.jsp" -> select(userId, num(f.get("idx")), f.getOrDefault("select", ""));
            case "balanceGameCommet.jsp" -> comment(userId, f);
            case "balanceGameWrite.jsp" -> write(userId, f);
            case "balanceGameWriteHist.jsp" -> writeHist(userId, num(f.get("idx")));
            default -> playHist(userId, num(f.get("idx")));
        };
    }

    private static String auth(String fcmId) {
        if (fcmId.isEmpty()) return fail("FCM 아이디가 없습니다.");
        String id = issueUser(fcmId);
        pushes.add(map("GCM_TYPE", "TYPE_BALANCE_GAME_LOGIN_ID", "GCM_BALANCE_GAME_USER_ID", id));
        return ok(map("userId", id), null);
    }

    private static String play(String mode, int idx) {
        List<Question> order = new ArrayList<>();
        for (Question q : questions) if (q.adminYn.equals("Y")) order.add(q);
        Comparator<Question> byIdx = Comparator.comparingInt(q -> q.idx);
        Comparator<Question> cmp = switch (mode) {
            case "2" -> Comparator.<Question>comparingInt(q -> -counts(q.idx)[2]).thenComparing(byIdx);
            case "3" -> Comparator.<Question>comparingInt(q -> -commentsOf(q.idx).size()).thenComparing(byIdx);
            // "Closest to even" is this stand-in's own choice: smallest |select1Per - 50| first
            // (a game nobody chose has select1Per 0, so it counts as 50 away).
            case "4" -> Comparator.<Question>comparingInt(q -> Math.abs(percent(counts(q.idx)) - 50)).thenComparing(byIdx);
            default -> byIdx;
        };
        order.sort(cmp);
        int pos = 0;
        for (int i = 0; i < order.size(); i++) if (order.get(i).idx == idx) pos = i + 1;
        if (pos >= order.size()) return fail("마지막 게임입니다. 새로운 질문을 기다려주세요.");
        Question q = order.get(pos);
        return ok(map("idx", "" + q.idx, "question", q.question, "select1", q.select1, "select2", q.select2), null);
    }

    private static String select(String userId, int idx, String select) {
        if (game(idx) == null) return fail("존재하지 않는 게임입니다.");
        if (!select.equals("1") && !select.equals("2")) return fail("잘못된 선택입니다.");
        Play play = null;
        for (Play p : plays) if (p.userId.equals(userId) && p.questionIdx == idx) play = p;
        if (play == null) plays.add(new Play(++playSeq, userId, idx, select));
        else play.select = select;
        Map<String, String> r = new LinkedHashMap<>();
        putCounts(r, idx);
        return ok(r, null);
    }

    private static String comment(String userId, Map<String, String> f) {
        int idx = num(f.get("idx"));
        String gubn = f.getOrDefault("commentGubn", "");
        if (game(idx) == null) return fail("존재하지 않는 게임입니다.");
        switch (gubn) {
            case "R" -> { }
            case "W" -> {
                String msg = f.getOrDefault("commentMsg", "");
                String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                comments.add(new Comment(++commentSeq, idx, userId, msg, now));
            }
            case "D", "X" -> {
                int commentIdx = num(f.get("commentIdx"));
                Comment c = null;
                for (Comment x : commentsOf(idx)) if (x.idx == commentIdx) c = x;
                if (c == null) return fail("존재하지 않는 댓글입니다.");
                if (gubn.equals("X")) reports.add(new Report(c.idx, userId));
                else if (!c.userId.equals(userId)) return fail("본인이 작성한 댓글만 삭제할 수 있습니다.");
                else c.useYn = "N";
            }
            default -> { return fail("잘못된 요청입니다."); }
        }
        List<Map<String, String>> list = new ArrayList<>();
        List<Comment> cs = commentsOf(idx);
        for (int i = cs.size() - 1; i >= 0; i--) {
            Comment c = cs.get(i);
            list.add(map("commentIdx", "" + c.idx, "commentSelfYn", c.userId.equals(userId) ? "Y" : "N",
                    "commentMsg", c.msg, "commentRegDt", c.regDt, "commentUseYn", c.useYn));
        }
        return ok(map("commentGubn", gubn, "commentCnt", "" + list.size()), list);
    }

    private static String write(String userId, Map<String, String> f) {
        String q = f.getOrDefault("question", ""), s1 = f.getOrDefault("select1", ""), s2 = f.getOrDefault("select2", "");
        Question nq = new Question(++questionSeq, q, s1, s2, "X", userId);
        questions.add(nq);
        return ok(map("idx", "" + nq.idx), null);
    }

    private static String writeHist(String userId, int cursor) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Question q = questions.get(i);
            if (!q.writer.equals(userId) || (cursor > 0 && q.idx >= cursor)) continue;
            Map<String, String> r = histEntry(q.idx, q);
            r.put("adminYn", q.adminYn);
            list.add(r);
        }
        return ok(map(), list);
    }

    private static String playHist(String userId, int cursor) {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = plays.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Play p = plays.get(i);
            if (!p.userId.equals(userId) || (cursor > 0 && p.idx >= cursor)) continue;
            Map<String, String> r = histEntry(p.idx, question(p.questionIdx));
            r.put("select", p.select);
            list.add(r);
        }
        return ok(map(), list);
    }

    private static Map<String, String> histEntry(int idx, Question q) {
        Map<String, String> r = map("idx", "" + idx, "question", q.question, "select1", q.select1, "select2", q.select2);
        putCounts(r, q.idx);
        return r;
    }

    private static Question question(int idx) {
        for (Question q : questions) if (q.idx == idx) return q;
        return null;
    }

    private static Question game(int idx) {
        Question q = question(idx);
        return q != null && q.adminYn.equals("Y") ? q : null;
    }

    private static List<Comment> commentsOf(int questionIdx) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.questionIdx == questionIdx) out.add(c);
        return out;
    }

    /** {select1 count, select2 count, total}. */
    private static int[] counts(int questionIdx) {
        int[] c = new int[3];
        for (Play p : plays) if (p.questionIdx == questionIdx) c[p.select.equals("1") ? 0 : 1]++;
        c[2] = c[0] + c[1];
        return c;
    }

    private static int percent(int[] c) {
        return c[2] == 0 ? 0 : (int) Math.round(100.0 * c[0] / c[2]);
    }

    private static void putCounts(Map<String, String> r, int questionIdx) {
        int[] c = counts(questionIdx);
        int p1 = percent(c);
        r.put("select1Cnt", "" + c[0]);
        r.put("select2Cnt", "" + c[1]);
        r.put("select1Per", "" + p1);
        r.put("select2Per", "" + (c[2] == 0 ? 0 : 100 - p1));
    }

    private static int num(String s) {
        try { return s == null ? 0 : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String ok(Map<String, String> result, List<Map<String, String>> list) {
        StringBuilder sb = new StringBuilder("{\"RESULT_CODE\":\"OK\",\"RESULT\":");
        json(sb, result);
        if (list != null) {
            sb.append(",\"RESULT_LIST\":[");
            for (int i = 0; i < list.size(); i++) json(i > 0 ? sb.append(',') : sb, list.get(i));
            sb.append(']');
        }
        return sb.append('}').toString();
    }

    private static String fail(String msg) {
        StringBuilder sb = new StringBuilder("{\"RESULT_CODE\":\"FAIL\",\"RESULT\":");
        json(sb, map("ERR_CODE", "1", "NOTIFY_ERRMSG", msg));
        return sb.append('}').toString();
    }

    private static void json(StringBuilder sb, Map<String, String> m) {
        sb.append('{');
        boolean first = true;
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            str(sb, e.getKey());
            sb.append(':');
            str(sb, e.getValue());
        }
        sb.append('}');
    }

    private static void str(StringBuilder sb, String s) {
        sb.append('"');
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        sb.append('"');
    }
}
