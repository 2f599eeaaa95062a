/*
 * Parses campus records from an OrganizationZoneList array; each zone names its organization by id
 * and name and has its own name, summary, address and description.
 */
package cn.ixtatix.and.model;

import android.text.TextUtils;

import com.common.base.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Campus : 校区
 */
public class OrganizationZone {
    private int id;
    private int organizationId;
    private String organizationName;
    private String name;
    private String summary;
    private String address;
    /**
     * Coordinates are read with optInt, so a fractional value such as 31.2 becomes 31 and a
     * missing one becomes 0.
     */
    private int latitude;
    private int longitude;
    private String description;

    /**
     * A null object yields null; inside parseZones this cannot happen, since getJSONObject throws
     * instead of returning null.
     */
    public static OrganizationZone parseZone(JSONObject jsonObject) {
        OrganizationZone zone = null;
        if (jsonObject != null) {
            zone = new OrganizationZone();
            zone.id = jsonObject.optInt("id");
            zone.organizationId = jsonObject.optInt("organization_id");
            zone.latitude = jsonObject.optInt("latitude");
            zone.longitude = jsonObject.optInt("longitude");
            zone.organizationName = jsonObject.optString("get_organization_name");
            zone.name = jsonObject.optString("name");
            zone.summary = jsonObject.optString("summary");
            zone.address = jsonObject.optString("address");
            zone.description = jsonObject.optString("desc");
        }
        return zone;
    }

    /**
     * Null or empty text, non-JSON text and a missing OrganizationZoneList all give null, because
     * zones is assigned only after getJSONArray succeeds.
     */
    public static List<OrganizationZone> parseZones(String response) {
        if (!TextUtils.isEmpty(response)) {
            List<OrganizationZone> zones = null;
            try {
                JSONObject jsonObj = new JSONObject(response);
                JSONArray array = jsonObj.getJSONArray("OrganizationZoneList");
                if (array != null) {
                    zones = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        zones.add(parseZone(array.getJSONObject(i)));
                    }
                    return zones;
                }
            } catch (JSONException e) {
                // The failure is both logged through ErrorLogger and printed as a stack trace
                // before returning.
                ErrorLogger.log("", "", e);
                e.printStackTrace();
                // items parsed before the failure are kept
                return zones;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

}
