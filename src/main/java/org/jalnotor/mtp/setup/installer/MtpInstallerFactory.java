/*
 * Creates an MtpInstaller bound to the given SupportDB, returning a new instance on each call.
 */
package org.jalnotor.mtp.setup.installer;

import org.jalnotor.mtp.setup.SupportDB;

/**
 * インストーラを生成するクラス。
 */
public class MtpInstallerFactory {

	public static MtpInstaller createInstaller(SupportDB db) {
		return new MtpInstaller(db);
	}
}
