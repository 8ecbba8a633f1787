/*
 * Response for the planning options call; data holds the option strings as plain text.
 */
package cn.seldarix.pony.data.custom;

import cn.seldarix.pony.data.base.BaseModel;

import java.util.List;

public class PlanningOptionsModel extends BaseModel {

    public List<String> data;

}
