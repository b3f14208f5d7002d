package de.dalridor.omSecurity;

/**
 * STAND-IN: neither the decryption nor the key is in the code, so this reads no licence file and
 * always returns "" (AppConfig2.reloadQuarterIndex then changes nothing).
 */
public class FileDecryptor {

	/**
	 * Neither the file nor the key argument is read here.
	 */
	public String decryptFile(String file, String key) {
		return "";
	}
}
