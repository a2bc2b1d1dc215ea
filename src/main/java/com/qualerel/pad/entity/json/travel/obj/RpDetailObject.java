/*
 * Serializable detail for a booked resource: ids, names, price, ticket and QR code details,
 * address and hotel phone.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class RpDetailObject implements Serializable {
	public String rId, prId, priceFraction, uDays, rName, rpName, qrCodeUrl,
			getTicketWay, address, hotelTel, rprId, rType, useDay,
			oprdSerialId, extraSerialNumber;
}
