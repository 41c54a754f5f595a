/*
 * Serializable holder of two point counts and the list of PointsTask entries, set and read through
 * plain getters and setters with no checks.
 */
package com.lorranix.module.model;

import java.io.Serializable;
import java.util.List;

public class MyPoints implements Serializable {

	private static final long serialVersionUID = 1L;

	private int currentPoint;

	/**
	 * 每日累计积分
	 */
	private int todayPoint;

	/**
	 * 所有积分任务
	 */
	private List<PointsTask> taskList;

	public int getCurrentPoint() {
		return currentPoint;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by a caller change this object;
	 * it is null until setTaskList is called.
	 */
	public List<PointsTask> getTaskList() {
		return taskList;
	}

	public int getTodayPoint() {
		return todayPoint;
	}

	public void setCurrentPoint(int currentPoint) {
		this.currentPoint = currentPoint;
	}

	public void setTaskList(List<PointsTask> taskList) {
		this.taskList = taskList;
	}

	public void setTodayPoint(int todayPoint) {
		this.todayPoint = todayPoint;
	}
}
