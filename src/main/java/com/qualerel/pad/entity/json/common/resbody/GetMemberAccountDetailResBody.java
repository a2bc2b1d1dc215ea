package com.qualerel.pad.entity.json.common.resbody;

/**
 * 会员资金账户接口
 * 
 * 
 */
public class GetMemberAccountDetailResBody
{
	/** 用户id */
	public String mid;

	/** 充值金额字符串 */
	public String totalAmount;

	/** 活动金额字符串 */
	public String activeAmount;

	/** 冻结金额字符串 */
	public String freezeAmount;

	/** 可用提现金额字符串 */
	public String cashAmount;

	/** 代金券剩余可用总额字符串 */
	public String cashEnable;

	/** 去哪儿网友关注查看详情连接 */
	public String qunarWithdrawUrl;

	/** 去哪儿网友剩余签到金额字符串 */
	public String qunarActiveAmount;

	/** 去哪儿账户提现接口 */
	public String qunarWithdrawBtn;

	/** 去哪儿账户提现提示语 */
	public String qunarWithdrawBtnInfo;

	/** 客服中心提现接口 */
	public String withdrawBtn;

	/** 客服中心提现提示语 */
	public String withdrawBtnInfo;

	/** 提现接口 */
	public String withdrawUrl;

	/** 无数据时默认提示列表 */
	public String codeMark;

	/** 返回码(格式为数字) */
	public String code;
}
