/*
 * Handles a POST from the setup screen by copying the request's connection, tenant and storage
 * parameters into the static SetupProperties, then asking the installer for the chosen database
 * whether its table exists and answering with a one-field JSON object. The properties must be
 * filled first, because the database kind for the installer is read back from SetupProperties.
 */
package org.jalnotor.mtp.setup;

import jakarta.servlet.ServletException;
import jakarta.servlet.annotation.WebServlet;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.jalnotor.mtp.setup.installer.MtpInstaller;
import org.jalnotor.mtp.setup.installer.MtpInstallerFactory;

/**
 * テーブルが存在するかチェックするServlet。
 */
@WebServlet(
		name = "SetupTableExistenceCheckServlet",
		urlPatterns = {"/setup/table-existence-check"}
		)
public class SetupTableExistenceCheckServlet extends HttpServlet{

	private static final long serialVersionUID = -550801560710542051L;

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

		// 値初期化
		initializeSetupProperties(req);

		// インストーラから対象のテーブルが存在するかを取得
		MtpInstaller installer = MtpInstallerFactory.createInstaller(SupportDB.valueOf(SetupProperties.getJdbcDB()));
		boolean isExistTable = installer.existTable();

		resp.setContentType("application/json");
		resp.setCharacterEncoding(StandardCharsets.UTF_8.displayName());

		// The value can only be true or false, so plain concatenation needs no escaping, e.g. {
		// "isExistTable": true }.
		String response = "{ \"isExistTable\": " + Boolean.toString(isExistTable) + " }";

		// Try-with-resources closes the writer once the body is written, which ends the response.
		try (Writer writer = resp.getWriter()) {
			writer.write(response);
			writer.flush();
		}

	}

	private void initializeSetupProperties(HttpServletRequest request) {
		// Enum.valueOf throws IllegalArgumentException for an unknown name and
		// NullPointerException when the parameter is absent, so the request fails before anything
		// is stored.
		SupportDB db = SupportDB.valueOf(request.getParameter("jdbc.db"));
		SetupProperties.setJdbcDB(db.name());
		// The inherit flag and driver come from the enum constant, not from the request.
		SetupProperties.setInherit(db.getInheritServiceConfig());
		SetupProperties.setJdbcDriver(db.getDriverName());
		SetupProperties.setJdbcUrl(request.getParameter("jdbc.url"));
		SetupProperties.setJdbcHost(request.getParameter("jdbc.host"));
		SetupProperties.setJdbcPort(request.getParameter("jdbc.port"));
		SetupProperties.setJdbcName(request.getParameter("jdbc.name"));
		SetupProperties.setJdbcUser(request.getParameter("jdbc.user"));
		SetupProperties.setJdbcPassword(request.getParameter("jdbc.password"));
		SetupProperties.setJdbcDbaUser(request.getParameter("jdbc.dba.user"));
		SetupProperties.setJdbcDbaPassword(request.getParameter("jdbc.dba.password"));
		// Anything other than a case-insensitive "true", including a missing parameter, is stored
		// as "false".
		SetupProperties.setTableSetupRequired(Boolean.valueOf(request.getParameter("table.setup.required")).toString());
		SetupProperties.setBinaryStoreRootdir(request.getParameter("binary.store.rootdir"));
		SetupProperties.setEditJdbcUrl(request.getParameter("edit.jdbc.url"));
		SetupProperties.setTenantName(request.getParameter("tenant.name"));
		SetupProperties.setTenantAdminUser(request.getParameter("tenant.admin.user"));
		SetupProperties.setTenantAdminPassword(request.getParameter("tenant.admin.password"));
		SetupProperties.setStaticContentPath(request.getParameter("staticContentPath"));
	}

}
