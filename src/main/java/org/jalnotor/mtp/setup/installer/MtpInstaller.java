/*
 * Checks whether the target database already has a tenant table. It uses the driver of the chosen
 * SupportDB and the connection values held statically in SetupProperties, so those values must be
 * set before existTable is called.
 */
package org.jalnotor.mtp.setup.installer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jalnotor.mtp.setup.SetupProperties;
import org.jalnotor.mtp.setup.SupportDB;

import lombok.RequiredArgsConstructor;

/**
 * 対象DBにインストールするクラス。
 */
@RequiredArgsConstructor
public class MtpInstaller {

	private final SupportDB db;

	/**
	 * 接続先DBにtenantテーブルが存在するかを返す。
	 */
	public boolean existTable() {
		try {
			// Loads the driver class before connecting, so a missing driver shows up as
			// ClassNotFoundException.
			Class.forName(db.getDriverName());
			try (Connection con = DriverManager.getConnection(SetupProperties.getJdbcUrl(),
					SetupProperties.getJdbcUser(), SetupProperties.getJdbcPassword());
					ResultSet rs = con.getMetaData().getTables(con.getCatalog(), null, "tenant", null)) {
				// Returns true if the metadata lists at least one table named tenant in the
				// connection's catalog, in any schema.
				return rs.next();
			}
		} catch (SQLException | ClassNotFoundException e) {
			// Both failures are rethrown unchecked, so an unreachable database throws instead of
			// returning false.
			throw new IllegalStateException(e);
		}
	}
}
