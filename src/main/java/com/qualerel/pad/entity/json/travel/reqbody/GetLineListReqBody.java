package com.qualerel.pad.entity.json.travel.reqbody;

/**
 * Paging values, coordinates and radii are all strings, e.g. page "1". priceRegion joins values
 * with ";", and -1 selects all. customerFlag is either "youth" or empty.
 */
public class GetLineListReqBody {

	public String bookingDate;
	public String bookToday;
	public String cityId;
	public String labelId;
	public String lat;
	public String lon;
	public String sortType;
	public String keyword;
	public String page;
	public String pageSize;
	public String radius;
	public String lradius;
	/** 选择的酒店星级 默认都可以;*/
	public String hotelStarList;
	/** -1为所有, 0为收藏定位，10为用code网络重新定位，多个请以";"分隔*/
	public String priceRegion ;
	/** youth或者空 */
    public String customerFlag;

	/**自装游标识-线路来源主题键(必要)1000010007为巴塞  ，其余可为非必要 */
	public String ResTp;
	/**自装游标识-线路来源基础内容主键(非必要) 巴塞 ：A_1=101100686;A_2=1 */
	public String ResTcRid;
	/**自装游标识-线路来源基础内容主键(非必要) 巴塞 666     TOP 3中保 */
	public String resId;

	/**countryId待定,调用过省份不需要传入countryId-国家ID*/
	public String provinceId;
	
	/**出发地、目前给运营看的 不要作为筛选条件*/
	public String departureCityId;

	/**跟团游才用 看玩几天*/
	public String durationOfStay;
}
