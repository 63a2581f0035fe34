/*
 * Copies each alarm record from the list into a new display entity, field by field, and returns
 * the new entities in the same order. A null list gives an empty list.
 */
package com.raldarix.yundiangong.utils;

import com.raldarix.yundiangong.entity.AlarmRecord;
import com.raldarix.yundiangong.entity.alarmInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class AlarmConverter {
    public static ArrayList<alarmInfoEntity> convertAlarmRecords(List<AlarmRecord> records) {
        ArrayList<alarmInfoEntity> infoList = new ArrayList<>();
        // A null input skips the loop, so callers always get a list and never null. A null element
        // inside the list is not checked for.
        if (records != null) {
            for (AlarmRecord record : records) {
                alarmInfoEntity entity = new alarmInfoEntity();
                entity.setId(record.getEventLogZri());
                entity.setStatus(record.getEventStatus());
                entity.setLevel(record.getEventLevel());
                entity.setType(record.getAlarmTypeZri());
                entity.setDealTime(record.getDealTime());
                entity.setOccurTime(record.getOccurTime());
                entity.setTriggieringTime(record.getTriggieringTime());
                entity.setDeviceName(record.getDeviceName());
                entity.setWarningName(record.getAlarmTypeName());
                entity.setCompanyName(record.getPowerClientShortName());
                entity.setPowerClientId(record.getPowerClientZri());
                // The entity's content is filled from the record's detail metric item.
                entity.setContent(record.getDetailMetricItem());

                infoList.add(entity);
            }
        }
        return infoList;
    }
}
