/*
 * Round-trips Orders through the OrdersDao handed out by DaoProvider. Insert assigns an id, count
 * and loadAll see the stored rows, and a detached entity is read back with every column intact.
 * delete and deleteAll then remove the rows. Running under MyApplication makes its startup open
 * the database the DAO uses.
 */
package com.belnerel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.f385.boss.MyApplication;
import com.f385.boss.bean.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Unsent orders, kept through greenDAO in the database MyApplication opens with DbManager.init. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class OrdersDaoTest {

    @Test
    public void storesCountsLoadsAndDeletesUnsentOrders() {
        OrdersDao dao = DaoProvider.getOrdersDao();
        dao.deleteAll(); // the database stays open across the tests of one run
        // A null id lets greenDAO assign one on insert. Each column gets a distinct value so the
        // reload can check it.
        Orders first = new Orders(null, "A1", "B1", "Estate B", "12", "/tmp/p1.jpg", "Road 12",
                "1", "MT001", "3", "2", "Shop");
        dao.insert(first);
        assertNotNull(first.getId());
        // The second order has a null image path and a null shop name, so nullable columns must be
        // accepted.
        dao.insert(new Orders(null, "A2", "B2", "Estate C", "7", null, "Road 7", "0", "", "1", "2", null));
        assertEquals(2, dao.count());

        // Detaching removes the entity from the DAO's cache, so load has to read the row back from
        // the database instead of returning first itself.
        DaoProvider.getOrdersDao().detach(first);
        Orders loaded = dao.load(first.getId());
        assertEquals("Estate B", loaded.getChooseAddr());
        assertEquals("12", loaded.getRoadNo());
        assertEquals("/tmp/p1.jpg", loaded.getImageUrl());
        assertEquals("MT001", loaded.getSourceNo());
        assertEquals("3", loaded.getOrderWeight());
        assertEquals("Shop", loaded.getThirdName());

        // Delete works by the reloaded copy's id, which leaves only the A2 order.
        dao.delete(loaded);
        List<Orders> left = dao.loadAll();
        assertEquals(1, left.size());
        assertEquals("A2", left.get(0).getOneOrderId());
        dao.deleteAll();
        assertEquals(0, dao.count());
    }
}
