/*
 * Singleton that writes Product rows into the TB_PRODUCT SQLite table and reads them back newest
 * first, ten at a time. The table DDL lives here and is run by ShopDbHelper.onCreate, so the
 * column names in getCreateTableSql, insertProduct and queryPage must stay in step. The imageUrls
 * and infoUrls arrays are stored as comma-joined strings and split again on read. A URL therefore
 * must not contain a comma if it is to come back unchanged.
 */
package com.ralrelia.jewelryshop.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.ralrelia.jewelryshop.BaseApplication;
import com.ralrelia.jewelryshop.model.Product;

import java.util.ArrayList;
import java.util.List;

public final class ProductDao {

    /**
     * Built eagerly when the class loads, so the helper uses whatever
     * BaseApplication.getInstance() returns at that moment.
     */
    private static ProductDao instance = new ProductDao();

    private ShopDbHelper dbHelper;

    private ProductDao() {
        dbHelper = new ShopDbHelper(BaseApplication.getInstance());
    }

    public static ProductDao getInstance() {
        return instance;
    }

    /**
     * Exposed statically so ShopDbHelper.onCreate can create the table; the autoincrement _id
     * supplies the newest-first order that queryPage uses.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS  TB_PRODUCT"
                + " (_id integer primary key autoincrement, goodsId long,goodsName VARCHAR,goodsStatus int,"
                + "imgUrl VARCHAR,marketPrice double,onShelf int,saleOut int,shelvesTime VARCHAR,weight double,"
                + "description VARCHAR,color VARCHAR,subDescription VARCHAR,seed VARCHAR,"
                + "size VARCHAR,certType VARCHAR,otherInfo VARCHAR,infoWebUrl VARCHAR,"
                + "availableNum int,shape VARCHAR,payAmount long,vendorName VARCHAR,searchTime VARCHAR,"
                + "consultantName VARCHAR,imageUrls VARCHAR,state int,infoUrls VARCHAR)";
    }

    /**
     * Joins the elements with commas and no spaces, and returns an empty string for a null or
     * empty array. For example, {"a.jpg","b.jpg"} becomes "a.jpg,b.jpg". A null element is
     * appended as the text null.
     */
    private static String joinValues(Object[] array) {
        if (array == null || array.length == 0) {
            return "";
        }
        // Seven chars per element is only an initial capacity hint; the builder grows as needed.
        StringBuilder sb = new StringBuilder(array.length * 7);
        sb.append(array[0]);
        for (int i = 1; i < array.length; i++) {
            sb.append(",").append(array[i]);
        }
        return sb.toString();
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 on failure; a null product also
     * returns -1 without opening the database.
     */
    public long insertProduct(Product product) {
        long row = -1;
        if (product != null) {
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();

            contentValues.put("goodsId", product.goodsId);
            contentValues.put("goodsName", product.goodsName);
            contentValues.put("goodsStatus", product.goodsStatus);
            contentValues.put("imgUrl", product.imgUrl);
            contentValues.put("marketPrice", product.marketPrice);
            contentValues.put("onShelf", product.onShelf);
            contentValues.put("saleOut", product.saleOut);
            contentValues.put("shelvesTime", product.shelvesTime);
            contentValues.put("weight", product.weight);
            contentValues.put("description", product.description);
            contentValues.put("color", product.color);
            contentValues.put("subDescription", product.subDescription);
            contentValues.put("seed", product.seed);
            contentValues.put("size", product.size);
            contentValues.put("certType", product.certType);
            contentValues.put("otherInfo", product.otherInfo);
            contentValues.put("infoWebUrl", product.infoWebUrl);
            contentValues.put("availableNum", product.availableNum);
            contentValues.put("shape", product.shape);
            contentValues.put("payAmount", product.payAmount);
            contentValues.put("vendorName", product.vendorName);
            contentValues.put("searchTime", product.searchTime);
            contentValues.put("consultantName", product.consultantName);
            // Both arrays are flattened to comma-joined strings here, and queryPage splits them
            // back.
            contentValues.put("imageUrls", joinValues(product.imageUrls));
            contentValues.put("infoUrls", joinValues(product.infoUrls));
            contentValues.put("state", product.state);

            row = sqLiteDatabase.insert(ShopDbHelper.TABLE_PRODUCT, null, contentValues);
        }
        return row;
    }

    /**
     * Reads one page of ten products ordered by _id descending. Offset 0 gives the ten most
     * recently inserted rows, and offset 10 gives the next ten. An empty table yields an empty
     * list, not null.
     */
    public final List<Product> queryPage(int offset) {
        List<Product> products = null;
        Cursor cursor = null;

        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // offset is formatted straight into LIMIT offset, count, so for offset 20 the SQL ends
        // with LIMIT 20, 10.
        String queryPageSql = String.format("select * from  %s  ORDER BY _id DESC LIMIT %s, %s",
                ShopDbHelper.TABLE_PRODUCT, offset, 10);
        Log.e("ShopSQLiteOpenHelper", queryPageSql);
        try {
            cursor = sqLiteDatabase.rawQuery(queryPageSql, null);
            // The result stays null only if rawQuery returns no cursor, and the finally block
            // still runs on this early return.
            if (cursor == null){
                return products;
            }
            products = new ArrayList<>();

            while (cursor.moveToNext()) {
                Product product = new Product();
                // Columns are looked up by name, so each must exist in the schema; _id is not
                // copied into the Product.
                product.goodsId = cursor.getLong(cursor.getColumnIndex("goodsId"));
                product.goodsName = cursor.getString(cursor.getColumnIndex("goodsName"));
                product.goodsStatus = cursor.getInt(cursor.getColumnIndex("goodsStatus"));
                product.imgUrl = cursor.getString(cursor.getColumnIndex("imgUrl"));
                product.marketPrice = cursor.getDouble(cursor.getColumnIndex("marketPrice"));
                product.onShelf = cursor.getInt(cursor.getColumnIndex("onShelf"));
                product.saleOut = cursor.getInt(cursor.getColumnIndex("saleOut"));
                product.shelvesTime = cursor.getString(cursor.getColumnIndex("shelvesTime"));
                product.weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                product.description = cursor.getString(cursor.getColumnIndex("description"));
                product.color = cursor.getString(cursor.getColumnIndex("color"));
                product.subDescription = cursor.getString(cursor.getColumnIndex("subDescription"));
                product.seed = cursor.getString(cursor.getColumnIndex("seed"));
                product.size = cursor.getString(cursor.getColumnIndex("size"));
                product.certType = cursor.getString(cursor.getColumnIndex("certType"));
                product.otherInfo = cursor.getString(cursor.getColumnIndex("otherInfo"));
                product.infoWebUrl = cursor.getString(cursor.getColumnIndex("infoWebUrl"));
                product.availableNum = cursor.getInt(cursor.getColumnIndex("availableNum"));
                product.shape = cursor.getString(cursor.getColumnIndex("shape"));
                product.payAmount = cursor.getLong(cursor.getColumnIndex("payAmount"));
                product.vendorName = cursor.getString(cursor.getColumnIndex("vendorName"));
                product.searchTime = cursor.getString(cursor.getColumnIndex("searchTime"));
                product.consultantName = cursor.getString(cursor.getColumnIndex("consultantName"));
                product.state = cursor.getInt(cursor.getColumnIndex("state"));

                String imageUrls = cursor.getString(cursor.getColumnIndex("imageUrls"));
                // A null or empty column leaves the array field unset instead of producing a
                // one-element array holding an empty string. "a.jpg,b.jpg" splits to
                // {"a.jpg","b.jpg"}.
                if (!TextUtils.isEmpty(imageUrls)) {
                    product.imageUrls = imageUrls.split(",");
                }
                String infoUrls = cursor.getString(cursor.getColumnIndex("infoUrls"));
                if (!TextUtils.isEmpty(infoUrls)) {
                    product.infoUrls = infoUrls.split(",");
                }

                products.add(product);
            }

        } finally {
            // Closing the cursor in finally releases it even when a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return products;
    }

}
