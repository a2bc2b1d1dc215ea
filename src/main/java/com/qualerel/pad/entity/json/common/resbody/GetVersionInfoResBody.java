/*
 * Holds the version-check result: current and latest version numbers, upgrade flags, full and
 * incremental package URLs with an MD5 for the incremental package, and tip text. Every value,
 * flags included, is a String.
 */
package com.qualerel.pad.entity.json.common.resbody;

import java.io.Serializable;

/**
 * 获取新版本接口
 * 
 */
public class GetVersionInfoResBody implements Serializable
{
	private static final long serialVersionUID = 6545846386009116131L;

	public String isLateastVersion;

	public String localtionVersionNum;
	/*最新版本号*/
	public String latestVersionNum;
	/*是否需要升级*/
	public String isNeedUpgrade;
	/*是否需要增量升级*/
	public String useIncremental;
	/*增量升级包的MD5校验码*/
	public String incrementalMD5;
	/*增量升级包的下载地址*/
	public String incrementalUrl;
	/** 全量下载升级包地址 */
	public String downloadUrl;
	/** 升级提示语 */
	public String upgradeTips;
	/** 升级策略(建议升级、强制升级)。 1：建议升级。2：强制更新升级 */
	public String upgradeType;

}
