/*
 * Holds the localized texts for IGP's load-error dialog as two parallel arrays indexed by the same
 * language number that IGP keeps in s_language. getError and getOK look up that index and return
 * the first entry when it is out of range.
 */
package com.solsatra.PublishingSDK;

class IGPStrings {
	/**
	 * Entry order defines the language numbering; OK_STRINGS must keep the same order and length,
	 * 15 entries each.
	 */
	private static String[] ERROR_STRINGS = {

			// English
			"Please connect to the mighty Internet to see more great WHAT (games)!"
			// French
			, "Merci de te connecter au puissant Internet pour découvrir d'autres super jeux WHAT (games) !"
			// Deutsch
			, "Verbinde dich bitte mit dem mächtigen Internet, um dir noch mehr tolle WHAT (games) anzusehen!"
			// Italiano
			, "Connettiti alla grande rete per scoprire altri fantastici giochi di WHAT (games)!"
			// Español
			, "¡Haz uso del todopoderoso Internet para ver más juegos de WHAT (games)!"
			// Português
			, "Conecte-se à poderosa internet para ver mais incríveis WHAT (games)!"
			// 日本語
			, "WHAT (games)をもっとチェックするにはインターネットに接続してください。"
			// 한국어
			, "더 많은 WHAT (games)을 확인하시려면 안정적인 인터넷에 연결하세요!"
			// Русский
			, "Подключитесь к Интернету, чтобы увидеть больше игр WHAT (games)!"
			// Türkçe
			, "Diğer harika WHAT (games) oyunlarını görmek için lütfen muazzam internete bağlan!"
			// عربي
			, "يرجى الاتصال بالإنترنت للاستمتاع بالمزيد من ألعاب (games) WHAT الرائعة!"
			// 繁体
			, "請連上網路以查看更多WHAT (games)的超棒遊戲！"
			// 簡体
			, "请连接到稳定的网络以查看更多WHAT (games)的精彩游戏！" 
			// ไทย
			,"\u0e42\u0e1b\u0e23\u0e14\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e2d\u0e31\u0e19\u0e17\u0e23\u0e07\u0e1e\u0e25\u0e31\u0e07\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e14\u0e39\u0e40\u0e01\u0e21\u0e40\u0e22\u0e35\u0e48\u0e22\u0e21 \u0e46 \u0e40\u0e01\u0e21\u0e2d\u0e37\u0e48\u0e19 \u0e46 \u0e02\u0e2d\u0e07 WHAT (games)!"
			//Indonesia
			,"Silakan hubungkan ke Internet untuk melihat game lainnya dari WHAT (games)!"
	};
	
	/**
	 * Button labels, in the same order as ERROR_STRINGS, so one index yields a matching message
	 * and button.
	 */
	private static String[] OK_STRINGS = {

		// English
		"OK"
		// French
		, "OK"
		// Deutsch
		, "OK"
		// Italiano
		, "OK"
		// Español
		, "Acep."
		// Português
		, "OK"
		// 日本語
		, "OK"
		// 한국어
		, "OK"
		// Русский
		, "OK"
		// Türkçe
		, "OK"
		// عربي
		, "موافق"
		// 繁体
		, "OK"
		// 簡体
		, "OK" 
		// ไทย
		,"ตกลง"
		//Indonesia
		, "OK"
		};
	
	// An unknown language index falls back to English
	
	static String getError(int index){
		String ret;
		// An index below 0 or above 14 throws ArrayIndexOutOfBoundsException; the catch returns
		// entry 0, e.g. index 20 gives the first message.
		try{
			ret = ERROR_STRINGS[index];
		}
		catch (Exception e){
			ret = ERROR_STRINGS[0];
		}
		return ret;
	}
	
	static String getOK(int index){
		String ret;
		// Same bounds and fallback as getError, so both texts in the dialog fall back together.
		try{
			ret = OK_STRINGS[index];
		}
		catch (Exception e){
			ret = OK_STRINGS[0];
		}
		return ret;
	}
	
}
