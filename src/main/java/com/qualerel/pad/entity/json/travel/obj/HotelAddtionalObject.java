/*
 * Serializable additional hotel product that carries only its title string.
 */
package com.qualerel.pad.entity.json.travel.obj;

import java.io.Serializable;

public class HotelAddtionalObject implements Serializable {

	public String title;
}
