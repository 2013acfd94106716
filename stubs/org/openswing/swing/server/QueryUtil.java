// Stand-in for the OpenSwing framework class of the same name (no registry serves it): written from this project's callers.
package org.openswing.swing.server;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.util.java.Consts;

/**
 * Reads value objects with SQL and writes them back, on the caller's connection (never commits; an SQL error rolls back).
 * attribute2dbField maps a VO attribute to a select item (its expression or its alias) for reading,
 * and to a column of the table for writing. Booleans are stored as boolTrue/boolFalse.
 * Grid filters and sort order are applied by wrapping the query:
 * SELECT * FROM (sql) os_q(c1..cn) WHERE ck op ? ... ORDER BY ck ASC|DESC, where ck is the select item of the attribute.
 */
public class QueryUtil {

  private static final Set<String> OPERATORS = Set.of("=", "<>", "!=", "<", "<=", ">", ">=", "like", "ilike",
      "not like", "not ilike", "is null", "is not null", "in", "not in");

  /** Runs the query and returns a VOResponse with the first row, or an ErrorResponse when there is no row. */
  public static Response getQuery(Connection conn, String sql, ArrayList values, Map attribute2dbField, Class valueObjectClass,
                                  String boolTrue, String boolFalse, boolean log) {
    try {
      List rows = select(conn, sql, values, attribute2dbField, valueObjectClass, boolTrue, boolFalse, null, log);
      return rows.isEmpty() ? new ErrorResponse("No data found.") : new VOResponse(rows.get(0));
    } catch (Exception ex) {
      return error(conn, ex);
    }
  }

  /** Grid load: every row from gridParams' startIndex on, with the grid's filters and sort order. */
  public static Response getQuery(Connection conn, String sql, ArrayList values, Map attribute2dbField, Class valueObjectClass,
                                  String boolTrue, String boolFalse, GridParams gridParams, boolean log) {
    return getQuery(conn, sql, values, attribute2dbField, valueObjectClass, boolTrue, boolFalse, gridParams, -1, log);
  }

  /**
   * Grid load of one block of blockSize rows from startIndex (the last block for Consts.GRID_ACTION_FROM_BOTTOM);
   * moreRows tells whether rows follow the block. blockSize &lt;= 0 means all rows.
   */
  public static Response getQuery(Connection conn, String sql, ArrayList values, Map attribute2dbField, Class valueObjectClass,
                                  String boolTrue, String boolFalse, GridParams gridParams, int blockSize, boolean log) {
    try {
      List all = select(conn, sql, values, attribute2dbField, valueObjectClass, boolTrue, boolFalse, gridParams, log);
      int n = all.size();
      int from = blockSize > 0 && gridParams.getAction() == Consts.GRID_ACTION_FROM_BOTTOM ? Math.max(0, n - blockSize)
          : Math.max(0, Math.min(gridParams.getStartIndex(), n));
      int to = blockSize > 0 ? Math.min(n, from + blockSize) : n;
      return new VOListResponse(new ArrayList(all.subList(from, to)), to < n, to - from);
    } catch (Exception ex) {
      return error(conn, ex);
    }
  }

  /** INSERT INTO tableName (mapped columns with a non-null value) VALUES (?...); returns VOResponse(valueObject). */
  public static Response insertTable(Connection conn, ValueObject valueObject, String tableName, Map attribute2dbField,
                                     String boolTrue, String boolFalse, boolean log) {
    try {
      insert(conn, valueObject, tableName, attribute2dbField, boolTrue, boolFalse, log);
      return new VOResponse(valueObject);
    } catch (Exception ex) {
      return error(conn, ex);
    }
  }

  /** Inserts each value object of the list; returns VOListResponse(list) or the first error. */
  public static Response insertTable(Connection conn, ArrayList valueObjects, String tableName, Map attribute2dbField,
                                     String boolTrue, String boolFalse, boolean log) {
    try {
      for (Object vo : valueObjects) {
        insert(conn, vo, tableName, attribute2dbField, boolTrue, boolFalse, log);
      }
      return new VOListResponse(valueObjects, false, valueObjects.size());
    } catch (Exception ex) {
      return error(conn, ex);
    }
  }

  /**
   * UPDATE tableName SET (every mapped non-key column = new value) WHERE (every mapped column = old value, IS NULL for null).
   * The row must still hold all the old values: when no row is updated an ErrorResponse is returned.
   * Returns VOResponse(newVO).
   */
  public static Response updateTable(Connection conn, Set pkAttributes, ValueObject oldVO, ValueObject newVO, String tableName,
                                     Map attribute2dbField, String boolTrue, String boolFalse, boolean log) {
    try {
      StringBuilder set = new StringBuilder(), where = new StringBuilder();
      List setValues = new ArrayList(), whereValues = new ArrayList();
      for (Object o : attribute2dbField.entrySet()) {
        Map.Entry e = (Map.Entry) o;
        String attr = (String) e.getKey(), col = column((String) e.getValue());
        Method getter = getter(newVO.getClass(), attr);
        if (getter == null) {
          continue;
        }
        if (!pkAttributes.contains(attr)) {
          Object v = write(getter.invoke(newVO), boolTrue, boolFalse);
          set.append(set.length() == 0 ? "" : ", ").append(col).append(v == null ? " = NULL" : " = ?");
          if (v != null) {
            setValues.add(v);
          }
        }
        Object old = write(getter.invoke(oldVO), boolTrue, boolFalse);
        where.append(where.length() == 0 ? "" : " AND ").append(col).append(old == null ? " IS NULL" : " = ?");
        if (old != null) {
          whereValues.add(old);
        }
      }
      if (set.length() == 0) {
        return new VOResponse(newVO);
      }
      setValues.addAll(whereValues);
      String sql = "UPDATE " + tableName + " SET " + set + (where.length() == 0 ? "" : " WHERE " + where);
      if (execute(conn, sql, setValues, log) == 0) {
        return new ErrorResponse("The record was not updated: it was changed or deleted in the meantime.");
      }
      return new VOResponse(newVO);
    } catch (Exception ex) {
      return error(conn, ex);
    }
  }

  private static void insert(Connection conn, Object vo, String tableName, Map attribute2dbField, String boolTrue,
                             String boolFalse, boolean log) throws Exception {
    StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
    List values = new ArrayList();
    for (Object o : attribute2dbField.entrySet()) {
      Map.Entry e = (Map.Entry) o;
      Method getter = getter(vo.getClass(), (String) e.getKey());
      Object v = getter == null ? null : write(getter.invoke(vo), boolTrue, boolFalse);
      if (v != null) {
        cols.append(cols.length() == 0 ? "" : ", ").append(column((String) e.getValue()));
        marks.append(marks.length() == 0 ? "?" : ", ?");
        values.add(v);
      }
    }
    execute(conn, "INSERT INTO " + tableName + (cols.length() == 0 ? " DEFAULT VALUES" : " (" + cols + ") VALUES (" + marks + ")"), values, log);
  }

  private static int execute(Connection conn, String sql, List values, boolean log) throws SQLException {
    if (log) {
      System.out.println(sql + "  " + values);
    }
    try (PreparedStatement ps = conn.prepareStatement(sql)) {
      bind(ps, values);
      return ps.executeUpdate();
    }
  }

  /** Runs sql (wrapped with the grid's filters and sort order, if any) and builds one value object per row. */
  private static List select(Connection conn, String sql, List values, Map attribute2dbField, Class voClass, String boolTrue,
                             String boolFalse, GridParams gp, boolean log) throws Exception {
    List<String[]> items = selectItems(sql);
    Map<String, Integer> pos = new HashMap<>();
    if (items != null) {
      for (Object o : attribute2dbField.entrySet()) {
        Map.Entry e = (Map.Entry) o;
        Integer p = position(items, String.valueOf(e.getValue()));
        if (p != null) {
          pos.put((String) e.getKey(), p);
        }
      }
    }
    List params = new ArrayList(values == null ? List.of() : values);
    if (gp != null && (!gp.getFilteredColumns().isEmpty() || !gp.getCurrentSortedColumns().isEmpty())) {
      sql = wrap(sql, items, pos, gp, params, boolTrue, boolFalse);
    }
    if (log) {
      System.out.println(sql + "  " + params);
    }
    List rows = new ArrayList();
    try (PreparedStatement ps = conn.prepareStatement(sql)) {
      bind(ps, params);
      try (ResultSet rs = ps.executeQuery()) {
        ResultSetMetaData md = rs.getMetaData();
        if (items == null || items.size() != md.getColumnCount()) {
          pos = byLabels(md, attribute2dbField);
        }
        List<Object[]> targets = new ArrayList<>();
        for (Map.Entry<String, Integer> e : pos.entrySet()) {
          Method setter = setter(voClass, e.getKey());
          if (setter != null) {
            targets.add(new Object[] {setter, e.getValue()});
          }
        }
        while (rs.next()) {
          Object vo = voClass.getDeclaredConstructor().newInstance();
          for (Object[] t : targets) {
            Method setter = (Method) t[0];
            Class type = setter.getParameterTypes()[0];
            Object v = read(rs, (Integer) t[1], type, boolTrue, boolFalse);
            if (v != null || !type.isPrimitive()) {
              setter.invoke(vo, v);
            }
          }
          rows.add(vo);
        }
      }
    }
    return rows;
  }

  private static String wrap(String sql, List<String[]> items, Map<String, Integer> pos, GridParams gp, List params,
                             String boolTrue, String boolFalse) throws SQLException {
    if (items == null) {
      throw new SQLException("Filtering or sorting needs a query whose select list can be read: " + sql);
    }
    StringBuilder w = new StringBuilder("SELECT * FROM (").append(sql.trim().replaceAll(";+$", "")).append(") os_q(");
    for (int i = 1; i <= items.size(); i++) {
      w.append(i == 1 ? "c" : ", c").append(i);
    }
    w.append(")");
    String and = " WHERE ";
    for (Object o : gp.getFilteredColumns().entrySet()) {
      Map.Entry e = (Map.Entry) o;
      Object clauses = e.getValue();
      for (Object c : clauses instanceof Object[] ? (Object[]) clauses : new Object[] {clauses}) {
        if (c == null) {
          continue;
        }
        FilterWhereClause f = (FilterWhereClause) c;
        String op = f.getOperator() == null ? "=" : f.getOperator().trim().toLowerCase().replaceAll("\\s+", " ");
        Integer p = pos.get(e.getKey());
        if (p == null || !OPERATORS.contains(op)) {
          throw new SQLException("Cannot filter on " + e.getKey() + " with '" + op + "'");
        }
        w.append(and).append(op.contains("like") ? "CAST(c" + p + " AS text) " : "c" + p + " ").append(op);
        and = " AND ";
        if (op.endsWith("in")) {
          Collection list = f.getValue() instanceof Collection ? (Collection) f.getValue() : List.of(f.getValue());
          w.append(" (NULL");
          for (Object v : list) {
            w.append(", ?");
            params.add(write(v, boolTrue, boolFalse));
          }
          w.append(")");
        } else if (!op.contains("null")) {
          w.append(" ?");
          params.add(write(op.contains("like") ? String.valueOf(f.getValue()) : f.getValue(), boolTrue, boolFalse));
        }
      }
    }
    String by = " ORDER BY ";
    for (int i = 0; i < gp.getCurrentSortedColumns().size(); i++) {
      Integer p = pos.get(gp.getCurrentSortedColumns().get(i));
      if (p == null) {
        throw new SQLException("Cannot sort on " + gp.getCurrentSortedColumns().get(i));
      }
      Object versus = i < gp.getCurrentSortedVersusColumns().size() ? gp.getCurrentSortedVersusColumns().get(i) : null;
      w.append(by).append("c").append(p).append(Consts.DESC_SORTED.equalsIgnoreCase(String.valueOf(versus)) ? " DESC" : " ASC");
      by = ", ";
    }
    return w.toString();
  }

  /** text sent with no SQL type */
  private record Untyped(String text) {
    @Override
    public String toString() {
      return text;
    }
  }

  private static void bind(PreparedStatement ps, List values) throws SQLException {
    for (int i = 0; i < values.size(); i++) {
      Object v = values.get(i);
      if (v instanceof Untyped) {
        ps.setObject(i + 1, v.toString(), Types.OTHER);
      } else {
        ps.setObject(i + 1, v != null && v.getClass() == java.util.Date.class ? new java.sql.Timestamp(((java.util.Date) v).getTime()) : v);
      }
    }
  }

  /**
   * a value as written to the database: booleans become boolTrue/boolFalse, java.util.Date a Timestamp; text is sent
   * untyped, so that PostgreSQL reads it as the column's type
   */
  private static Object write(Object v, String boolTrue, String boolFalse) {
    if (v instanceof Boolean || v instanceof String) {
      return new Untyped(v instanceof String ? (String) v : (Boolean) v ? boolTrue : boolFalse);
    }
    if (v instanceof java.util.Date && !(v instanceof java.sql.Date || v instanceof java.sql.Time || v instanceof java.sql.Timestamp)) {
      return new java.sql.Timestamp(((java.util.Date) v).getTime());
    }
    return v;
  }

  /** reads column col converted to the setter type */
  private static Object read(ResultSet rs, int col, Class type, String boolTrue, String boolFalse) throws SQLException {
    if (type == String.class) {
      return rs.getString(col);
    }
    if (type == java.sql.Date.class) {
      return rs.getDate(col);
    }
    if (type == java.sql.Time.class) {
      return rs.getTime(col);
    }
    if (type == java.sql.Timestamp.class || type == java.util.Date.class) {
      return rs.getTimestamp(col);
    }
    Object o = rs.getObject(col);
    if (o == null) {
      return null;
    }
    if (type == boolean.class || type == Boolean.class) {
      return o instanceof Boolean ? o : Boolean.valueOf(String.valueOf(o).equals(boolTrue));
    }
    if (o instanceof Number || o instanceof String) {
      BigDecimal d = o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString().trim());
      if (type == BigDecimal.class) {
        return d;
      }
      if (type == int.class || type == Integer.class) {
        return d.intValue();
      }
      if (type == long.class || type == Long.class) {
        return d.longValue();
      }
      if (type == double.class || type == Double.class) {
        return d.doubleValue();
      }
      if (type == short.class || type == Short.class) {
        return d.shortValue();
      }
      if (type == float.class || type == Float.class) {
        return d.floatValue();
      }
    }
    return o;
  }

  /** the top-level select items of sql as {normalized expression, normalized alias or null, text}, null if sql is not a plain select */
  static List<String[]> selectItems(String sql) {
    String s = sql.trim();
    if (keyword(s, "select", 0) != 0) {
      return null;
    }
    int end = keyword(s, "from", 6);
    String list = s.substring(6, end < 0 ? s.length() : end).trim();
    String lower = list.toLowerCase();
    if (lower.matches("distinct\\s+on\\s*\\([\\s\\S]*")) {
      list = list.substring(closing(list, list.indexOf('(')) + 1);
    } else if (lower.matches("(distinct|all)\\b[\\s\\S]*")) {
      list = list.substring(lower.startsWith("all") ? 3 : 8);
    }
    List<String[]> items = new ArrayList<>();
    for (String item : split(list)) {
      String expr = item.trim(), alias = null;
      Matcher m = ALIAS.matcher(expr);
      if (m.matches() && (m.group(2) != null || !m.group(3).toLowerCase().matches(NOT_ALIAS)
          && !m.group(1).toLowerCase().matches("(?s).*\\b(" + NOT_ALIAS + "|case|in|like|between|distinct)"))) {
        expr = m.group(1);
        alias = norm(m.group(3));
      }
      if (norm(expr).equals("*") || norm(expr).endsWith(".*")) {
        return null;
      }
      items.add(new String[] {norm(expr), alias, item});
    }
    return items;
  }

  /** an item "expression [AS] alias" */
  private static final Pattern ALIAS = Pattern.compile("(?is)(.*?[\\w)'\"\\]])\\s+(as\\s+)?(\"[^\"]+\"|[a-z_][\\w$]*)");
  /** words that end an expression rather than name it */
  private static final String NOT_ALIAS = "end|null|true|false|and|or|not|is|then|else|when|asc|desc";

  /**
   * 1-based position of the select item whose expression or alias is v, else of the one named as v's column, else of the
   * one holding a sub-select aliased v; null if none (the attribute is then left unset)
   */
  private static Integer position(List<String[]> items, String v) {
    String n = norm(v);
    for (int i = 0; i < items.size(); i++) {
      if (n.equals(items.get(i)[0]) || n.equals(items.get(i)[1])) {
        return i + 1;
      }
    }
    if (n.matches("[\\w$.]+")) {
      String col = n.substring(n.lastIndexOf('.') + 1);
      for (int i = 0; i < items.size(); i++) {
        String name = items.get(i)[1] != null ? items.get(i)[1] : items.get(i)[0].matches("[\\w$.]+") ? items.get(i)[0] : "";
        if (col.equals(name.substring(name.lastIndexOf('.') + 1))) {
          return i + 1;
        }
      }
      for (int i = 0; i < items.size(); i++) { // the alias of a sub-select inside an item
        if (Pattern.compile("(?i)\\bas\\s+" + Pattern.quote(n) + "\\b").matcher(items.get(i)[2]).find()) {
          return i + 1;
        }
      }
    }
    return null;
  }

  /** attribute -> column by the result's column labels (map values without their "table." prefix) */
  private static Map<String, Integer> byLabels(ResultSetMetaData md, Map attribute2dbField) throws SQLException {
    Map<String, Integer> pos = new HashMap<>();
    for (int i = md.getColumnCount(); i >= 1; i--) {
      String label = md.getColumnLabel(i).toLowerCase();
      for (Object o : attribute2dbField.entrySet()) {
        Map.Entry e = (Map.Entry) o;
        String v = norm(String.valueOf(e.getValue()));
        if (label.equals(v.substring(v.lastIndexOf('.') + 1))) {
          pos.put((String) e.getKey(), i);
        }
      }
    }
    return pos;
  }

  /** index of the whole word kw outside parentheses and quotes in s, from index from; -1 if none */
  private static int keyword(String s, String kw, int from) {
    int depth = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\'' || c == '"') {
        int j = s.indexOf(c, i + 1);
        i = j < 0 ? s.length() : j;
      } else if (c == '(') {
        depth++;
      } else if (c == ')') {
        depth--;
      } else if (i >= from && depth == 0 && s.regionMatches(true, i, kw, 0, kw.length())
          && (i == 0 || !ident(s.charAt(i - 1))) && (i + kw.length() >= s.length() || !ident(s.charAt(i + kw.length())))) {
        return i;
      }
    }
    return -1;
  }

  private static int closing(String s, int open) {
    int depth = 0;
    for (int i = open; i < s.length(); i++) {
      depth += s.charAt(i) == '(' ? 1 : s.charAt(i) == ')' ? -1 : 0;
      if (depth == 0) {
        return i;
      }
    }
    return s.length() - 1;
  }

  /** splits on commas outside parentheses and quotes */
  private static List<String> split(String s) {
    List<String> parts = new ArrayList<>();
    int depth = 0, last = 0;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '\'' || c == '"') {
        int j = s.indexOf(c, i + 1);
        i = j < 0 ? s.length() : j;
      } else if (c == '(') {
        depth++;
      } else if (c == ')') {
        depth--;
      } else if (c == ',' && depth == 0) {
        parts.add(s.substring(last, i));
        last = i + 1;
      }
    }
    parts.add(s.substring(last));
    return parts;
  }

  private static boolean ident(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$';
  }

  private static String norm(String s) {
    return s.replaceAll("\\s+", "").replace("\"", "").toLowerCase();
  }

  /** the column name of a map value for INSERT/UPDATE: "table.col" -> "col" */
  private static String column(String v) {
    return v.trim().substring(v.trim().lastIndexOf('.') + 1);
  }

  private static final Map<String, Optional<Method>> METHODS = new ConcurrentHashMap<>();

  private static Method setter(Class c, String attr) {
    return find(c, "set" + Character.toUpperCase(attr.charAt(0)) + attr.substring(1), 1);
  }

  private static Method getter(Class c, String attr) {
    String cap = Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
    Method m = find(c, "get" + cap, 0);
    return m != null ? m : find(c, "is" + cap, 0);
  }

  /** the public method name(params) of c, null if there is none */
  private static Method find(Class c, String name, int params) {
    return METHODS.computeIfAbsent(c.getName() + "#" + name + "/" + params, k -> Arrays.stream(c.getMethods())
        .filter(x -> x.getName().equals(name) && x.getParameterCount() == params).findFirst()).orElse(null);
  }

  /** A failed statement aborts the caller's transaction: it is rolled back, so that the connection's next queries work. */
  private static Response error(Connection conn, Exception ex) {
    Throwable t = ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex;
    System.err.println("QueryUtil: " + t);
    try {
      if (t instanceof SQLException && !conn.getAutoCommit()) {
        conn.rollback();
      }
    } catch (SQLException e) {
      System.err.println("QueryUtil: " + e);
    }
    return new ErrorResponse(t.getMessage() != null ? t.getMessage() : t.toString());
  }
}
