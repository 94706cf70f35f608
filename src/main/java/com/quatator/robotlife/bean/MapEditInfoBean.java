/*
 * Holds one map's state for the map edit screens: raw map and virtual-wall bytes, rendered
 * bitmaps, bounds, a centre offset, a parsed MapDataBean, and selection and in-use flags. Each
 * constructor fills a different subset of fields. Fields a constructor skips stay null, false or
 * zero until a setter or a direct assignment to a public field fills them. Callers may use the
 * public fields or the accessors interchangeably. Arrays and bitmaps are kept by reference, except
 * that three constructors copy the int centre offset into a fresh float array.
 */
package com.quatator.robotlife.bean;

import android.graphics.Bitmap;

public class MapEditInfoBean {
   public long  mapID;
   public String mapName;
   private boolean isSelect;
   // 是否已使用
   public boolean isUseMap;
   public float  deviceCurrentPointX;
   public float deviceCurrentPointY;
   // 虚拟墙数据
   private byte[] forbidData;
   // 地图数据
   private byte[] mapData;
   private boolean addMap;
   private Bitmap mapBitmap;
   private Bitmap mapBitmapDark;
   /**
    * Bounds array stored by reference; its layout is whatever the caller built, and nothing here
    * checks its length.
    */
   private int[] mapMaxMinXY;
   /**
    * Public and also behind getter and setter; the first constructor and setCenterOffsetXY keep
    * the caller's array, so later edits to that array show through here.
    */
   public float[] centerOffsetXY;
   private MapDataBean mapDataBean;
   private byte[] mapManagerData;
   public Bitmap mapBitmapOnlyMap;//只有地图
   public Bitmap mapBitmapContent;//矩形框,虚拟墙,重点清扫区域信息的地图

   public boolean lastMapHaveContent;//上次请求的地图是否包含区域信息,false,只有地图;true,包含地图和区域信息
    //默认的切图位置
    public int  cutBitmapX;
    public int  cutBitmapY;
    //标记位图的大小
    public int  cutBitmapWidth;
    public int  cutBitmapHeight;

   public float[] getCenterOffsetXY() {
      return centerOffsetXY;
   }

   public void setCenterOffsetXY(float[] offset) {
      this.centerOffsetXY = offset;
   }

   /**
    * Truncates each offset toward zero, e.g. {12.7f, -3.9f} gives {12, -3}; needs centerOffsetXY
    * non-null with at least two entries, else it throws.
    */
   public int[] getCenterOffsetXYAsInt() {
      int[] xy=new int[2];
      xy[0]= (int) centerOffsetXY[0];
      xy[1]= (int) centerOffsetXY[1];
      return xy;
   }

   public byte[] getForbidData() {
      return forbidData;
   }

   public void setForbidData(byte[] forbidData) {
      this.forbidData = forbidData;
   }

   public Bitmap getMapBitmap() {
      return mapBitmap;
   }

   public void setMapBitmap(Bitmap mapBitmap) {
      this.mapBitmap = mapBitmap;
   }

   /**
    * mapBitmapDark is assigned only by the first constructor; the other constructors leave it
    * null.
    */
   public Bitmap getMapBitmapDark() {
      return mapBitmapDark;
   }

   public byte[] getMapData() {
      return mapData;
   }

   public void setMapData(byte[] mapData) {
      this.mapData = mapData;
   }

   public MapDataBean getMapDataBean() {
      return mapDataBean;
   }

   public void setMapDataBean(MapDataBean mapDataBean) {
      this.mapDataBean = mapDataBean;
   }

   public long getMapID() {
      return mapID;
   }

   public void setMapID(long mapID) {
      this.mapID = mapID;
   }

   public byte[] getMapManagerData() {
      return mapManagerData;
   }

   public void setMapManagerData(byte[] mapManagerData) {
      this.mapManagerData = mapManagerData;
   }

   public int[] getMapMaxMinXY() {
      return mapMaxMinXY;
   }

   public void setMapMaxMinXY(int[] mapMaxMinXY) {
      this.mapMaxMinXY = mapMaxMinXY;
   }

   public String getMapName() {
      return mapName;
   }

   public void setMapName(String mapName) {
      this.mapName = mapName;
   }

   public boolean isAddMap() {
      return addMap;
   }

   public boolean isSelect() {
      return isSelect;
   }

   public void setSelect(boolean select) {
      isSelect = select;
   }

   public boolean isUseMap() {
      return isUseMap;
   }

   public void setUseMap(boolean useMap) {
      isUseMap = useMap;
   }

   public void setAddMap(boolean addMap) {
      this.addMap = addMap;
   }

   /**
    * Keeps every argument by reference, including the float offset array; mapID, mapName,
    * forbidData and the flags keep their defaults.
    */
   public MapEditInfoBean(byte[] mapData,byte[] mapManagerData,Bitmap mapBitmap,Bitmap mapBitmapDark,int[] mapMaxMinXY,float[] centerOffsetXY,MapDataBean mapDataBean){
      this.mapData=mapData;
      this.mapManagerData=mapManagerData;
      this.mapBitmap=mapBitmap;
      this.mapBitmapDark=mapBitmapDark;
      this.mapMaxMinXY=mapMaxMinXY;
      this.centerOffsetXY=centerOffsetXY;
      this.mapDataBean=mapDataBean;
   }

   /**
    * The only constructor that takes forbidData; the int offsets are widened into a new float[2],
    * so the caller's array is not shared, and only its first two entries are read.
    */
   public MapEditInfoBean(long mapID,String mapName,boolean isUseMap,byte[] mapData,byte[] forbidData,Bitmap mapBitmap,int[] mapMaxMinXY,int[] centerOffsetXY,MapDataBean mapDataBean){
      this.mapID=mapID;
      this.mapName=mapName;
      this.isUseMap=isUseMap;
      this.mapData= mapData;
      this.forbidData=forbidData;
      this.mapBitmap=mapBitmap;
      this.mapMaxMinXY=mapMaxMinXY;
      this.centerOffsetXY=new float[2];
      this.centerOffsetXY[0]=centerOffsetXY[0];
      this.centerOffsetXY[1]=centerOffsetXY[1];
      this.mapDataBean=mapDataBean;
   }

   /**
    * Same as the previous constructor minus forbidData, which stays null.
    */
   public MapEditInfoBean(long mapID,String mapName,boolean isUseMap,byte[] mapData,Bitmap mapBitmap,int[] mapMaxMinXY,int[] centerOffsetXY,MapDataBean mapDataBean){
      this.mapID=mapID;
      this.mapName=mapName;
      this.isUseMap=isUseMap;
      this.mapData= mapData;
      this.mapBitmap=mapBitmap;
      this.mapMaxMinXY=mapMaxMinXY;
      this.centerOffsetXY=new float[2];
      this.centerOffsetXY[0]=centerOffsetXY[0];
      this.centerOffsetXY[1]=centerOffsetXY[1];
      this.mapDataBean=mapDataBean;
   }

   /**
    * Adds the addMap flag to the previous constructor; every other constructor leaves it false.
    */
   public  MapEditInfoBean(long mapID,String mapName,boolean isUseMap,byte[] mapData,Bitmap mapBitmap,int[] mapMaxMinXY,int[] centerOffsetXY,MapDataBean mapDataBean,boolean addMap){
      this.mapID=mapID;
      this.mapName=mapName;
      this.isUseMap=isUseMap;
      this.mapData= mapData;
      this.mapBitmap=mapBitmap;
      this.mapMaxMinXY=mapMaxMinXY;
      this.centerOffsetXY=new float[2];
      this.centerOffsetXY[0]=centerOffsetXY[0];
      this.centerOffsetXY[1]=centerOffsetXY[1];
      this.mapDataBean=mapDataBean;
      this.addMap=addMap;
   }
}
