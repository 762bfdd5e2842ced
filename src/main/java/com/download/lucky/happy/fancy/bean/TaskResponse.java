package com.download.lucky.happy.fancy.bean;

import java.util.List;

/**
 * One page of the task list.
 */
public class TaskResponse {
    private List<TaskBean> list;

    public List<TaskBean> getList() {
        return list;
    }
}
