package cn.seldarix.pony.data.push.model;

import cn.seldarix.pony.data.base.BaseModel;

/**
 * Answer of TrainService.getTrainRuns, a call no screen makes.
 */
public class TrainRuns extends BaseModel {
}
