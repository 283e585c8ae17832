/*
 * Tests SetupTableExistenceCheckServlet against a live local PostgreSQL database named test. It
 * drops and creates the tenant table directly over JDBC, then checks that the JSON body of the
 * servlet's POST response reports the table as absent, then present.
 */
package org.jalnotor.mtp.setup;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

/**
 * SetupTableExistenceCheckServletのテスト。
 */
public class SetupTableExistenceCheckServletTest {

	private static final String URL = "jdbc:postgresql://localhost/test";

	@Test
	public void answersWhetherTenantTableExists() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "postgres", null);
				Statement st = con.createStatement()) {
			// Drops the table first so the first check starts from a known empty state.
			st.execute("drop table if exists tenant");
			assertEquals("{ \"isExistTable\": false }", post());
			st.execute("create table tenant (id int)");
			assertEquals("{ \"isExistTable\": true }", post());
			st.execute("drop table tenant");
		}
	}

	private String post() throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		// No password parameter is stubbed, so Mockito returns null for it, matching the null
		// password used for the direct connection.
		when(req.getParameter("jdbc.db")).thenReturn("POSTGRESQL");
		when(req.getParameter("jdbc.url")).thenReturn(URL);
		when(req.getParameter("jdbc.user")).thenReturn("postgres");
		HttpServletResponse resp = mock(HttpServletResponse.class);
		StringWriter out = new StringWriter();
		// The writer is backed by a StringWriter so the response text can be read back.
		when(resp.getWriter()).thenReturn(new PrintWriter(out));
		new SetupTableExistenceCheckServlet().doPost(req, resp);
		return out.toString();
	}
}
