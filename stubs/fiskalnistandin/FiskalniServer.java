/*
 * Stand-in for the outside fiscal processor and the POS card terminal (no such server is available here):
 * the local fiscal processor "LPFR" (plain HTTP), the virtual one "VPFR" (HTTPS with client certificate) and the
 * card terminal behind prodajna_mesta.http_pos_terminal, as called by prodaja/StampaRacuna,
 * prodaja/ProveraVpfrLpfrDialog, kreirajikonu/TarifePdvFrame and prodaja/ZakljucenjaMpRacuna.
 * Start: java -cp target/classes:<libraries> fiskalnistandin.FiskalniServer [httpPort=7555] [httpsPort=7556]
 * System properties: fiskal.pin (1234), fiskal.keystore (target/fiskal-standin.p12, made by keytool when missing;
 * it is the server key, the client certificate and the client's trust store at once), fiskal.lozinka (standin),
 * fiskal.in (/tmp/lastampkasa/fiskal/in, the seeded selling place's folder_in): on start it signs a small test invoice
 * (training, invoice number STND1234-TEST) and writes the response there as response_test.json, which
 * prodaja/StampaRacuna.stampaTestaStampaca prints ("Test štampača").
 */
package fiskalnistandin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.*;
import java.util.*;
import javax.net.ssl.*;
import org.json.simple.*;
import org.json.simple.parser.JSONParser;

/**
 * One synchronized handler, obradi, serves three things: the plain-HTTP server (LPFR, where the
 * correct PIN must be posted before invoices are accepted), the HTTPS server that demands a client
 * certificate (VPFR, no PIN), and the /pos context, which it hands to pos. A posted invoice goes
 * to potpisi. It checks the first label of each item against STOPE, sums the gross amounts per
 * label and takes out the tax contained in each sum as sum*rate/(100+rate), rounded half-up to two
 * places (120.00 at 20 gives 20.00). It then builds a 40-column Cyrillic journal in which refunds
 * (TransactionType 1) show negated amounts. The counters ukupno and brojaci and the map racuni
 * live only in memory, so a response stored under a RequestID is replayed for a repeated POST or a
 * GET only until the process stops. The card side approves any positive sale amount, and only the
 * last approved sale can be voided, once.
 */
public class FiskalniServer {

    static final String PIN = System.getProperty("fiskal.pin", "1234"), UID = "STND1234", NL = System.lineSeparator();
    static final String KS = System.getProperty("fiskal.keystore", "target/fiskal-standin.p12"), LOZ = System.getProperty("fiskal.lozinka", "standin");
    // label, rate %, category, orderId, name on the journal
    static final String[][] STOPE = {{"Ђ", "20", "VAT", "6", "О-ПДВ"}, {"Е", "10", "VAT", "6", "П-ПДВ"},
        {"Г", "0", "VAT-EXCL", "7", "ПДВ ослоб."}, {"А", "0", "VAT-EXCL", "7", "Без ПДВ"}};
    static final String[] TIP = {"ПРОМЕТ", "ПРЕДРАЧУН", "КОПИЈА", "ОБУКА", "АВАНС"}, PLACANJE = {"Друго безготовинско",
        "Готовина", "Платна картица", "Чек", "Пренос на рачун", "Ваучер", "Инстант плаћање"};
    static final DecimalFormatSymbols SR = new DecimalFormatSymbols(new Locale("sr", "RS"));
    static final DecimalFormat IZNOS = new DecimalFormat("#,##0.00", SR), KOLICINA = new DecimalFormat("#,##0.###", SR);
    static final Map<String, String> racuni = new HashMap<>();
    static final Map<String, Integer> brojaci = new HashMap<>();
    static int port, ukupno, posBroj;
    static boolean pinOk;
    static Long posPoslednji;

    public static void main(String[] a) throws Exception {
        port = a.length > 0 ? Integer.parseInt(a[0]) : 7555;
        int sport = a.length > 1 ? Integer.parseInt(a[1]) : 7556;
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        povezi(h, true);
        h.createContext("/pos", x -> obradi(x, null));
        h.start();
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", sport), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl()) {
            @Override
            public void configure(HttpsParameters p) { p.setNeedClientAuth(true); }
        });
        povezi(s, false);
        s.start();
        File in = new File(System.getProperty("fiskal.in", "/tmp/lastampkasa/fiskal/in"));
        in.mkdirs();
        try (Writer w = new FileWriter(new File(in, "response_test.json"))) { // read back with the default charset too
            w.write(potpisi((JSONObject) new JSONParser().parse("{\"InvoiceType\":3,\"TransactionType\":0,\"Cashier\":\"Test\",\"InvoiceNumber\":\""
                    + UID + "-TEST\",\"Items\":[{\"Name\":\"Test stampaca\",\"Labels\":[\"Ђ\"],\"UnitPrice\":1,\"Quantity\":1,\"TotalAmount\":1}],"
                    + "\"Payment\":[{\"PaymentType\":1,\"Amount\":1}]}")));
        }
        System.out.println("LPFR http://127.0.0.1:" + port + "/api/v3/pin, POS http://127.0.0.1:" + port + "/pos, VPFR https://127.0.0.1:"
                + sport + "/api/v3/invoices, keystore " + new File(KS).getAbsolutePath());
    }

    static void povezi(HttpServer h, boolean lpfr) { h.createContext("/api/v3/", x -> obradi(x, lpfr)); }

    static synchronized void obradi(HttpExchange x, Boolean lpfr) throws IOException {
        try {
            String p = x.getRequestURI().getPath(), m = x.getRequestMethod(), telo = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (lpfr == null) odgovor(x, 200, pos((JSONObject) new JSONParser().parse(telo)));
            else if (p.endsWith("/pin") && m.equals("POST")) odgovor(x, 200, (pinOk = telo.trim().equals(PIN)) ? "\"0100\"" : "\"2100\"");
            else if (p.endsWith("/attention")) odgovor(x, 200, "");
            else if (p.endsWith("/status")) odgovor(x, 200, status(lpfr).toJSONString());
            else if (p.endsWith("/invoices") && m.equals("POST")) {
                String id = x.getRequestHeaders().getFirst("RequestID");
                if (lpfr && !pinOk) odgovor(x, 400, "\"1500\"");
                else if (id != null && racuni.containsKey(id)) odgovor(x, 200, racuni.get(id));
                else {
                    String r = potpisi((JSONObject) new JSONParser().parse(telo));
                    if (id != null) racuni.put(id, r);
                    odgovor(x, 200, r);
                }
            } else if (p.matches(".*/invoices/[^/]+") && m.equals("GET")) {
                String r = racuni.get(p.substring(p.lastIndexOf('/') + 1));
                odgovor(x, r == null ? 404 : 200, r == null ? "{\"message\":\"Nepoznat RequestID\"}" : r);
            } else odgovor(x, 404, "");
        } catch (Exception e) {
            JSONObject o = new JSONObject();
            o.put("message", e.toString());
            odgovor(x, 400, o.toJSONString());
        }
    }

    static void odgovor(HttpExchange x, int kod, String telo) throws IOException {
        byte[] b = telo.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static JSONObject status(boolean lpfr) {
        Map<String, JSONObject> kat = new LinkedHashMap<>();
        for (String[] s : STOPE) {
            JSONObject k = kat.computeIfAbsent(s[2], n -> {
                JSONObject o = new JSONObject();
                o.put("name", n); o.put("categoryType", 0L); o.put("orderId", Long.valueOf(s[3])); o.put("taxRates", new JSONArray());
                return o;
            }), r = new JSONObject();
            r.put("rate", Double.valueOf(s[1])); r.put("label", s[0]);
            ((JSONArray) k.get("taxRates")).add(r);
        }
        JSONObject g = new JSONObject(), o = new JSONObject();
        JSONArray kt = new JSONArray(), sve = new JSONArray();
        kt.addAll(kat.values());
        g.put("groupId", 5L); g.put("validFrom", "2021-11-01T02:00:00.000+01:00"); g.put("taxCategories", kt);
        sve.add(g);
        o.put("isPinRequired", lpfr && !pinOk); o.put("uid", UID); o.put("sdcDateTime", vreme("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
        o.put("lastInvoiceNumber", ukupno == 0 ? null : UID + "-" + UID + "-" + ukupno);
        o.put("currentTaxRates", g); o.put("allTaxRates", sve);
        return o;
    }

    static String potpisi(JSONObject r) {
        int tip = ((Number) r.get("InvoiceType")).intValue(), tr = ((Number) r.get("TransactionType")).intValue();
        JSONArray stavke = (JSONArray) r.get("Items");
        if (stavke == null || stavke.isEmpty()) throw new IllegalArgumentException("Racun nema stavki (Items)");
        BigDecimal znak = BigDecimal.valueOf(tr == 1 ? -1 : 1), total = BigDecimal.ZERO;
        Map<String, BigDecimal> poOznaci = new LinkedHashMap<>();
        StringBuilder j = new StringBuilder(), st = new StringBuilder();
        for (Object o : stavke) {
            JSONObject s = (JSONObject) o;
            String oznaka = (String) ((JSONArray) s.get("Labels")).get(0);
            if (stopa(oznaka) == null) throw new IllegalArgumentException("Nepoznata poreska oznaka: " + oznaka);
            BigDecimal iznos = dec(s.get("TotalAmount"));
            total = total.add(iznos);
            poOznaci.merge(oznaka, iznos, BigDecimal::add);
            st.append(s.get("Name")).append(" (").append(oznaka).append(")").append(NL);
            st.append(String.format("%14s%12s%14s", IZNOS.format(dec(s.get("UnitPrice"))), KOLICINA.format(dec(s.get("Quantity"))),
                    IZNOS.format(iznos.multiply(znak)))).append(NL);
        }
        int brojac = brojaci.merge(tip + "/" + tr, 1, Integer::sum);
        String broj = UID + "-" + UID + "-" + (++ukupno), sdc = vreme("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"), linija = "=".repeat(40);
        String naslov = tip == 0 ? " ФИСКАЛНИ РАЧУН " : " ОВО НИЈЕ ФИСКАЛНИ РАЧУН ";
        j.append(centar(naslov, '=')).append(NL);
        red(j, "ПИБ:", "100000001"); red(j, "Предузеће:", "Пример д.о.о."); red(j, "Касир:", r.get("Cashier"));
        red(j, "ЕСИР број:", r.get("InvoiceNumber"));
        for (String[] k : new String[][]{{"DateAndTimeOfIssue", "ЕСИР време:"}, {"ReferentDocumentNumber", "Реф. број:"},
            {"ReferentDocumentDT", "Реф. време:"}, {"BuyerId", "ИД купца:"}, {"BuyerCostCenterId", "Опционо поље купца:"}})
            if (r.get(k[0]) != null) red(j, k[1], r.get(k[0]));
        j.append(centar(TIP[tip] + " " + (tr == 1 ? "РЕФУНДАЦИЈА" : "ПРОДАЈА"), '-')).append(NL).append("Артикли").append(NL).append(linija).append(NL);
        j.append(String.format("%-14s%12s%14s", "Назив   Цена", "Кол.", "Укупно")).append(NL).append(st).append("-".repeat(40)).append(NL);
        red(j, "Укупан износ:", IZNOS.format(total.multiply(znak)));
        for (Object o : (JSONArray) r.getOrDefault("Payment", new JSONArray())) {
            JSONObject pl = (JSONObject) o;
            red(j, PLACANJE[((Number) pl.get("PaymentType")).intValue()] + ":", IZNOS.format(dec(pl.get("Amount")).multiply(znak)));
        }
        j.append(linija).append(NL).append(String.format("%-8s%-14s%8s%10s", "Ознака", "Име", "Стопа", "Порез")).append(NL);
        BigDecimal porez = BigDecimal.ZERO;
        JSONArray taxItems = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : poOznaci.entrySet()) {
            String[] s = stopa(e.getKey());
            BigDecimal p = new BigDecimal(s[1]), iznos = e.getValue().multiply(p).divide(p.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP);
            porez = porez.add(iznos);
            j.append(String.format("%-8s%-14s%8s%10s", s[0], s[4], IZNOS.format(p) + "%", IZNOS.format(iznos.multiply(znak)))).append(NL);
            JSONObject t = new JSONObject();
            t.put("label", s[0]); t.put("categoryName", s[2]); t.put("categoryType", 0L); t.put("rate", Double.valueOf(s[1])); t.put("amount", iznos.doubleValue());
            taxItems.add(t);
        }
        j.append("-".repeat(40)).append(NL);
        red(j, "Укупан износ пореза:", IZNOS.format(porez.multiply(znak)));
        j.append(linija).append(NL);
        red(j, "ПФР време:", vreme("dd.MM.yyyy. HH:mm:ss")); red(j, "ПФР број рачуна:", broj);
        red(j, "Бројач рачуна:", brojac + "/" + ukupno + TIP[tip].charAt(0) + (tr == 1 ? "Р" : "П"));
        j.append(linija).append(NL);
        if (tip != 0) j.append(centar(naslov, '=')).append(NL);
        j.append(centar(" КРАЈ ФИСКАЛНОГ РАЧУНА ", '=')).append(NL);
        JSONObject o = new JSONObject();
        o.put("requestedBy", UID); o.put("signedBy", UID); o.put("sdcDateTime", sdc); o.put("invoiceCounter", brojac + "/" + ukupno);
        o.put("invoiceNumber", broj); o.put("totalCounter", (long) ukupno); o.put("transactionTypeCounter", (long) brojac);
        o.put("totalAmount", total.doubleValue()); o.put("taxItems", taxItems); o.put("messages", "Success"); o.put("journal", j.toString());
        o.put("verificationUrl", "http://127.0.0.1:" + port + "/v/?vl=" + Base64.getUrlEncoder().encodeToString(
                (broj + ";" + total.toPlainString() + ";" + sdc).getBytes(StandardCharsets.UTF_8)));
        return o.toJSONString();
    }

    static String pos(JSONObject r) {
        JSONObject k = new JSONObject(), t = new JSONObject(), o = new JSONObject();
        String tt = (String) r.get("transactionType");
        Long iznos = "01".equals(tt) ? Long.valueOf(((String) r.get("transactionAmount")).trim()) : "00".equals(tt) ? posPoslednji : null;
        boolean ok = iznos != null && iznos > 0;
        k.put("Result", ok ? "0" : "1");
        k.put("Message", ok ? "OK" : "01".equals(tt) ? "Neispravan iznos" : "Nema transakcije za ponistavanje");
        if (ok) {
            posBroj++;
            posPoslednji = "01".equals(tt) ? iznos : null;
        }
        String broj = String.format("%06d", posBroj);
        t.put("Result", ok ? "00" : "05"); t.put("TransactionType", tt); t.put("TransactionNumber", broj); t.put("TransactionAmount1", ok ? iznos : 0L);
        t.put("CardNumber", "************" + broj.substring(2)); t.put("CompanyName", "VISA"); t.put("CardholderName", "KUPAC STAND-IN");
        t.put("displayMessage", ok ? ("01".equals(tt) ? "ODOBRENO" : "PONISTENO") : "ODBIJENO"); t.put("TransactionTime", vreme("HHmmss"));
        t.put("TransactionDate", vreme("ddMMyy")); t.put("AuthorizationCode", ok ? "A" + broj.substring(1) : ""); t.put("BatchNumber", "001");
        t.put("AmountCurrency", "941"); t.put("FormattedTextToPrint", ""); t.put("PrinterFlag", r.get("printerFlag")); t.put("dccData", new JSONObject());
        o.put("CommunicationData", k); o.put("TransactionData", t);
        return o.toJSONString();
    }

    static String[] stopa(String oznaka) { return Arrays.stream(STOPE).filter(s -> s[0].equals(oznaka)).findFirst().orElse(null); }

    static BigDecimal dec(Object o) { return new BigDecimal(o.toString()); }

    static String vreme(String f) { return new SimpleDateFormat(f).format(new Date()); }

    static void red(StringBuilder b, String levo, Object o) {
        String desno = Objects.toString(o, "");
        b.append(levo).append(" ".repeat(Math.max(1, 40 - levo.length() - desno.length()))).append(desno).append(NL);
    }

    static String centar(String s, char c) {
        String l = String.valueOf(c).repeat(Math.max(0, (40 - s.length()) / 2));
        return (l + s + l + c).substring(0, Math.max(40, s.length()));
    }

    static SSLContext ssl() throws Exception {
        File f = new File(KS).getAbsoluteFile();
        if (!f.exists()) {
            f.getParentFile().mkdirs();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "fiskal", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                    "-storetype", "PKCS12", "-keystore", f.getPath(), "-storepass", LOZ, "-keypass", LOZ).inheritIO().start().waitFor();
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) { ks.load(in, LOZ.toCharArray()); }
        KeyManagerFactory k = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        k.init(ks, LOZ.toCharArray());
        TrustManagerFactory t = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        t.init(ks);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(k.getKeyManagers(), t.getTrustManagers(), null);
        return c;
    }
}
