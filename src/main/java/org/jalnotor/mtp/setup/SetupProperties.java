/*
 * Holds setup values in static fields shared by the whole process. Only the JDBC database, URL,
 * user and password have getters; the other fields can only be set.
 */
package org.jalnotor.mtp.setup;

import lombok.Getter;
import lombok.Setter;

/**
 * セットアップの値を保持するクラス。
 */
public class SetupProperties {

	@Getter @Setter
	private static String jdbcDB, jdbcUrl, jdbcUser, jdbcPassword;

	@Setter
	private static String inherit, jdbcDriver, jdbcHost, jdbcPort, jdbcName, jdbcDbaUser, jdbcDbaPassword,
			tableSetupRequired, binaryStoreRootdir, editJdbcUrl, tenantName, tenantAdminUser, tenantAdminPassword,
			staticContentPath;
}
