/*
 * Serializable record of one points task, holding its name, introduction text, points earned,
 * daily cap and a status code; MyPointsHolder reads these to fill one list row.
 */
package com.lorranix.module.model;

import java.io.Serializable;

public class PointsTask implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	/**
	 * 任务名称
	 */
	private String name;

	/**
	 * 任务介绍信息
	 */
	private String introduce;

	/**
	 * 当前积分
	 */
	private int completePoint;

	/**
	 * 每日积分上限
	 */
	private int limitPoint;

	/**
	 * 任务状态 -1 已完成
	 */
	private int taskStatus;


	public int getCompletePoint() {
		return completePoint;
	}

	public int getId() {
		return id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public int getLimitPoint() {
		return limitPoint;
	}

	public String getName() {
		return name;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setCompletePoint(int completePoint) {
		this.completePoint = completePoint;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	/**
	 * A cap of 0 or less makes MyPointsHolder hide the progress bar and leave the cap out of the
	 * status text.
	 */
	public void setLimitPoint(int limitPoint) {
		this.limitPoint = limitPoint;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * MyPointsHolder treats only -1 as special and shows the task as done; any other value shows
	 * the open-task label.
	 */
	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

}
