package com.aldatix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.appstore.Billing;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.dialog.LimitTimeOfferDialog;

/**
 * The store side of the game: billHandler buys goods[msg.what]; a paid item grants its goods,
 * then calls its callback.
 */
public abstract class AbstractDoodleGame extends AndroidApplication {
	/**
	 * The six coin packs of CoinShopDialog (all but the first make the game ad-free), then the
	 * limited-time offer.
	 */
	protected Goods[] goods = new Goods[7];

	protected Handler billHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what < 0 || msg.what >= goods.length)
				return;
			final Goods item = goods[msg.what];
			Billing.buy(AbstractDoodleGame.this, "goods" + msg.what, new Billing.Listener() {
				@Override
				public void onResult(boolean paid) {
					if (paid)
						item.grant();
					if (item.callback != null)
						item.callback.onComplete(paid);
				}
			});
		}
	};

	{
		for (int i = 0; i < 6; i++)
			goods[i] = new Goods(CoinShopDialog.coins[i], i != 0);
		goods[6] = new Goods(LimitTimeOfferDialog.COINS, false);
	}

	public class Goods {
		final int coins;
		final boolean adFree;
		PopCallback callback;

		Goods(int coins, boolean adFree) {
			this.coins = coins;
			this.adFree = adFree;
		}

		public void setCallback(PopCallback callback) {
			this.callback = callback;
		}

		void grant() {
			GameGlobal.pref.setCoins(GameGlobal.pref.getCoins() + coins);
			if (adFree)
				getSharedPreferences("settings", MODE_PRIVATE).edit().putBoolean("adfree", true).commit();
		}
	}
}
