/*
 * Supplies the resources for a screen. The room index held by GameSession selects a texture path
 * from a static table, and that one path is wrapped as a single Texture resource.
 */
package cn.lorrolix.screenloaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resource.ResourceInfo;

import screen.ScreenLoader;

import session.GameSession;

public class MainScreenLoader extends ScreenLoader {

    /**
     * Maps room index to texture path for indices 1 through 7.
     */
    public static Map<Integer, String> map;
    static{
        map = new HashMap<Integer, String>();
        map.put(1, "image/roomA");
        map.put(2, "image/roomB");
        map.put(3, "image/roomC");
        map.put(4, "image/roomD");
        map.put(5, "image/roomE");
        map.put(6, "image/roomF");
        map.put(7, "image/roomG");

    }

    @Override
    public List<ResourceInfo> getResources() {

        int index = GameSession.getRoomIndex();
        String roomName = map.get(index);
        // An index outside the table, such as 0 or 8, returns null rather than an empty list.
        if(roomName == null){
            return null;
        }
        List<ResourceInfo> resourceInfoList = new ArrayList<ResourceInfo>();

        ResourceInfo resourceInfo = new ResourceInfo(0);
        resourceInfo.type = "Texture";
        resourceInfo.path = roomName;
        resourceInfo.flag = false;
        resourceInfo.params = new HashMap<String, Object>();
        resourceInfoList.add(resourceInfo);
        return resourceInfoList;
    }
}
