/*
 * Lists the databases that setup supports. Each one pairs a service-config file name to inherit
 * with the JDBC driver class to load.
 */
package org.jalnotor.mtp.setup;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * セットアップが対応するDB。
 */
@Getter
@AllArgsConstructor
public enum SupportDB {

	MYSQL("service-config-mysql.xml", "com.mysql.cj.jdbc.Driver"),
	POSTGRESQL("service-config-postgresql.xml", "org.postgresql.Driver");

	private final String inheritServiceConfig;
	private final String driverName;
}
