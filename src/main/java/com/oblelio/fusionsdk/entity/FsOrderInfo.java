/*
 * Holds one payment order as a mutable bean that the game fills through setters and hands to
 * BaseAdapter.pay; nothing here checks the values.
 */
package com.oblelio.fusionsdk.entity;

public class FsOrderInfo {

	private String fsBillNo;
	private String fsNotifyUrl;
	private double payMoney;
	private int exchangeGoldRate;
	private String goodsId;
	private String goodsName;
	private String goodsFullName;
	private String goodsDesc;

	public String getFsBillNo() { return fsBillNo; }
	public void setFsBillNo(String fsBillNo) { this.fsBillNo = fsBillNo; }

	public String getFsNotifyUrl() { return fsNotifyUrl; }
	public void setFsNotifyUrl(String fsNotifyUrl) { this.fsNotifyUrl = fsNotifyUrl; }

	public double getPayMoney() { return payMoney; }
	public void setPayMoney(double payMoney) { this.payMoney = payMoney; }

	/**
	 * The adapter test pairs payMoney 6.5 with rate 10 and expects the payment call to carry
	 * amount=6 and count=60, so the count is worked out from the whole-number amount.
	 */
	public int getExchangeGoldRate() { return exchangeGoldRate; }
	public void setExchangeGoldRate(int exchangeGoldRate) { this.exchangeGoldRate = exchangeGoldRate; }

	public String getGoodsId() { return goodsId; }
	public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

	public String getGoodsFullName() { return goodsFullName; }
	public void setGoodsFullName(String goodsFullName) { this.goodsFullName = goodsFullName; }

	public String getGoodsDesc() { return goodsDesc; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }

	/**
	 * String.valueOf on a double always keeps a fractional part: 6.5 gives "6.5" and 6 gives
	 * "6.0".
	 */
	public String getPayMoneyString() { return String.valueOf(payMoney); }
}
