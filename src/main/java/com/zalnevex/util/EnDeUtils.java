/*
 * Reversible text encoding used for the ad unit ids. encrypt writes the unsigned value of each
 * ISO-8859-1 byte plus 27 as a decimal number followed by '%'. decrypt splits on '%' and subtracts
 * 27 from each number to rebuild the characters. build prints placeholder ids with their encodings
 * and decodes two stored strings, and main does nothing.
 */
package com.zalnevex.util;

import java.util.StringTokenizer;

public class EnDeUtils {
	 public static void main(String[] args){
	}

	public static void build() {
		String ADMob_AD_UNIT_ID 			= "YOUR_ADMOB_BANNER_AD_UNIT_ID";
		String ADMobInterstitial_AD_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

		
		String ADMob_AD_UNIT_ID_Encrypt = encrypt(ADMob_AD_UNIT_ID);
		String ADMobInterstitial_AD_UNIT_ID_Encrypt = encrypt(ADMobInterstitial_AD_UNIT_ID);
		System.out.println("ADMob_AD_UNIT_ID："+ ADMob_AD_UNIT_ID +"，加密后字符串："+ ADMob_AD_UNIT_ID_Encrypt);
		System.out.println("ADMobInterstitial_AD_UNIT_ID："+ ADMobInterstitial_AD_UNIT_ID +"，加密后字符串："+ ADMobInterstitial_AD_UNIT_ID_Encrypt);
		System.out.println("ADMob_AD_UNIT_ID加密后再解密的原始字符串："+ decrypt("126%124%72%124%139%139%72%139%144%125%72%78%83%76%79%76%79%82%84%84%83%80%82%82%79%77%84%74%81%76%80%78%79%83%79%80%84%82%"));
		System.out.println("ADMobInterstitial_AD_UNIT_ID加密后再解密的原始字符串："+ decrypt("126%124%72%124%139%139%72%139%144%125%72%78%83%76%79%76%79%82%84%84%83%80%82%82%79%77%84%74%84%76%75%81%84%80%75%84%84%78%"));
	
	}
	
	/**
	* 解密
	* @param ssoToken String
	* @return String
	*/

	public static String decrypt(String ssoToken) {
		try {
			String s = new String();
			StringTokenizer st = new StringTokenizer(ssoToken,
					"%");
			while (st.hasMoreElements()) {
				// For example, decrypt("92%") reads the token "92" and gives 92-27 = 65, which is
				// 'A'. Any non-numeric token throws, so the method returns null, and an empty
				// input returns an empty string.
				int asc = Integer.parseInt((String) st.nextElement()) - 27;
				s = s + (char) asc;
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	* 加密
	* @param ssoToken String
	* @return String
	*/

	public static String encrypt(String ssoToken) {
		try {
			String s = new String();
			byte[] _ssoToken = ssoToken.getBytes("ISO-8859-1");
			for (int i = 0; i < _ssoToken.length; i++) {
				// The & 0xff keeps bytes 128 to 255 positive; byte 0xE9, for example, is written
				// as 233+27 = 260. Characters outside ISO-8859-1 have already been replaced by '?'
				// in getBytes.
				int asc = _ssoToken[i] & 0xff;
				_ssoToken[i] = (byte) (asc + 27);
				s += String.valueOf(asc + 27) + "%";
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
