/*
 * Holds one order, built from server JSON or from a draft made on the map screen, and passed
 * between screens as a Serializable extra. Every field is read once with optString, so an absent
 * key becomes an empty string and never null. equals is not overridden, so list removal matches by
 * instance.
 */
package com.telbetro.mobile.suitong.custormer.pojo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 
 * 订单信息，字段名与服务器的订单字段相同（目的地为targetAddress）。多个司机时编号和姓名以逗号分隔。
 * 
 */
public final class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String orderId;
	private final String reservedPlace;
	private final String reservedPlaceCoordinate;
	private final String targetPlace;
	private final String targetAddressCoordinate;
	private final String reservedTime;
	private final String bookingPerson;
	private final String bookingPersonPhone;
	private final String driverId;
	private final String driverName;
	/**
	 * These two fields are not final, unlike the others, because OrderConfirmActivity overwrites
	 * them with the edited values before submitting.
	 */
	private String userName;
	private String userPhone;

	/**
	 * 由服务器的订单或地图界面拟好的订单构造，缺少的字段为空串
	 */
	public OrderInfo(JSONObject json) {
		orderId = json.optString("orderId");
		reservedPlace = json.optString("reservedPlace");
		reservedPlaceCoordinate = json.optString("reservedPlaceCoordinate");
		// The JSON key is targetAddress even though the field and its getter say targetPlace.
		targetPlace = json.optString("targetAddress");
		targetAddressCoordinate = json.optString("targetAddressCoordinate");
		reservedTime = json.optString("reservedTime");
		bookingPerson = json.optString("bookingPerson");
		bookingPersonPhone = json.optString("bookingPersonPhone");
		driverId = json.optString("driverId");
		driverName = json.optString("driverName");
		userName = json.optString("userName");
		userPhone = json.optString("userPhone");
	}

	public String getOrderId() {
		return orderId;
	}

	public String getReservedPlace() {
		return reservedPlace;
	}

	public String getReservedPlaceCoordinate() {
		return reservedPlaceCoordinate;
	}

	public String getTargetPlace() {
		return targetPlace;
	}

	public String getTargetAddressCoordinate() {
		return targetAddressCoordinate;
	}

	public String getReservedTime() {
		return reservedTime;
	}

	public String getBookingPerson() {
		return bookingPerson;
	}

	public String getBookingPersonPhone() {
		return bookingPersonPhone;
	}

	public String getDriverId() {
		return driverId;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
}
