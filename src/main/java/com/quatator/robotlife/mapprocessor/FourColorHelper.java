package com.quatator.robotlife.mapprocessor;

import com.quatator.robotlife.device.tuya.data.LaserSweeperMapProtocolHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import mapprocessor.EdgeComparator;

/**
 * Gives each room of a divisional map one of four palette indexes, so that rooms that border
 * each other get different colours.
 */
public final class FourColorHelper {

    /** Room fill. */
    public static final int[] COLOR_HIGHLIGHT = {0xFF8CC4F5, 0xFFF5C58C, 0xFF9BDDB1, 0xFFD2A8F0};
    /** Room fill of rooms that are not selected while editing. */
    public static final int[] COLOR_GRAY = {0xFFD3E3F1, 0xFFF1E3D3, 0xFFD5EDDD, 0xFFE6DAF0};
    /** Room fill of a selected room while editing. */
    public static final int[] COLOR_SELECT = {0xFF2F8FE8, 0xFFE8912F, 0xFF2FB45C, 0xFF9A4FD6};

    /** Room ids of a divisional map run from 5 to 31; other ids are blank or wall. */
    public static final int ROOM_ID_MIN = 5;
    public static final int ROOM_ID_MAX = 31;
    /** Rooms count as neighbours across a wall this many cells thick, or less. */
    public static final int WALL_SPAN = 3;

    private FourColorHelper() {
    }

    public static boolean isRoom(byte type, int id) {
        return type == 0 && id >= ROOM_ID_MIN && id <= ROOM_ID_MAX;
    }

    public static Map<Integer, Integer> getFourColorMap(byte[] data, int[] ids, int width, int height, byte mapType) {
        if (!LaserSweeperMapProtocolHelper.isDivisional(mapType)) {
            return new HashMap<>();
        }
        return solveFourColor(data, ids, width, height);
    }

    public static Map<Integer, Integer> getFourColorMap(byte[] data, int[] ids, int width, int height, int mapType) {
        return getFourColorMap(data, ids, width, height, (byte) mapType);
    }

    /** Heavier borders first, then by room ids. */
    public static int compareEdges(FourColorHelper$solveFourColor$Edge a, FourColorHelper$solveFourColor$Edge b) {
        if (a.weight != b.weight) {
            return Integer.compare(b.weight, a.weight);
        }
        if (a.from != b.from) {
            return Integer.compare(a.from, b.from);
        }
        return Integer.compare(a.to, b.to);
    }

    public static Map<Integer, Integer> solveFourColor(byte[] data, int[] ids, int width, int height) {
        Map<Integer, Integer> colors = new HashMap<>();
        if (data == null || ids == null || width <= 0 || height <= 0) {
            return colors;
        }
        int size = Math.min(width * height, Math.min(data.length, ids.length));
        TreeSet<Integer> rooms = new TreeSet<>();
        Map<Long, FourColorHelper$solveFourColor$Edge> edges = new HashMap<>();
        for (int i = 0; i < size; i++) {
            if (!isRoom(data[i], ids[i])) {
                continue;
            }
            rooms.add(ids[i]);
            int x = i % width;
            // looks right and down, across at most WALL_SPAN cells that belong to no room
            for (int d = 1; d <= WALL_SPAN + 1 && x + d < width && i + d < size; d++) {
                if (touch(data, ids, i, i + d, edges)) {
                    break;
                }
            }
            for (int d = 1; d <= WALL_SPAN + 1 && i + d * width < size; d++) {
                if (touch(data, ids, i, i + d * width, edges)) {
                    break;
                }
            }
        }
        Map<Integer, List<Integer>> neighbours = new HashMap<>();
        for (int room : rooms) {
            neighbours.put(room, new ArrayList<>());
        }
        List<FourColorHelper$solveFourColor$Edge> sorted = new ArrayList<>(edges.values());
        Collections.sort(sorted, new EdgeComparator());
        // rooms in the order their heaviest border comes up, then the ones without neighbours
        List<Integer> order = new ArrayList<>();
        for (FourColorHelper$solveFourColor$Edge e : sorted) {
            neighbours.get(e.from).add(e.to);
            neighbours.get(e.to).add(e.from);
            if (!order.contains(e.from)) order.add(e.from);
            if (!order.contains(e.to)) order.add(e.to);
        }
        for (int room : rooms) {
            if (!order.contains(room)) order.add(room);
        }
        if (!assign(order, 0, neighbours, colors, new int[]{20000})) {
            // no proper colouring found in time: each room takes the colour least used around it
            colors.clear();
            for (int room : order) {
                int[] used = new int[COLOR_HIGHLIGHT.length];
                for (int n : neighbours.get(room)) {
                    Integer c = colors.get(n);
                    if (c != null) used[c]++;
                }
                int best = 0;
                for (int c = 1; c < used.length; c++) {
                    if (used[c] < used[best]) best = c;
                }
                colors.put(room, best);
            }
        }
        return colors;
    }

    /** Adds a border when cell j is a room other than cell i's; true once j is any room. */
    private static boolean touch(byte[] data, int[] ids, int i, int j, Map<Long, FourColorHelper$solveFourColor$Edge> edges) {
        if (!isRoom(data[j], ids[j])) {
            return false;
        }
        if (ids[j] != ids[i]) {
            FourColorHelper$solveFourColor$Edge e = new FourColorHelper$solveFourColor$Edge(ids[i], ids[j]);
            long key = ((long) e.from << 32) | e.to;
            FourColorHelper$solveFourColor$Edge known = edges.get(key);
            if (known == null) {
                edges.put(key, e);
                known = e;
            }
            known.weight++;
        }
        return true;
    }

    private static boolean assign(List<Integer> order, int index, Map<Integer, List<Integer>> neighbours,
                                  Map<Integer, Integer> colors, int[] budget) {
        if (index == order.size()) {
            return true;
        }
        if (--budget[0] < 0) {
            return false;
        }
        int room = order.get(index);
        for (int c = 0; c < COLOR_HIGHLIGHT.length; c++) {
            boolean free = true;
            for (int n : neighbours.get(room)) {
                Integer other = colors.get(n);
                if (other != null && other == c) {
                    free = false;
                    break;
                }
            }
            if (free) {
                colors.put(room, c);
                if (assign(order, index + 1, neighbours, colors, budget)) {
                    return true;
                }
                colors.remove(room);
            }
        }
        return false;
    }
}
