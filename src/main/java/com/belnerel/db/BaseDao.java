/*
 * Generic wrapper passing every count, load, query, insert, update, delete, refresh and detach
 * call straight to the greenDAO AbstractDao it holds; subclasses fix entity type T and key type K.
 * The ListInTx and ArrayInTx variants hand the whole batch to greenDAO's InTx calls, which run it
 * in one transaction.
 */
package com.belnerel.db;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class BaseDao<T, K> {
    private final AbstractDao<T, K> dao;

    /**
     * Accepts a raw AbstractDao without a type check, so the caller must pass a DAO whose entity
     * and key types match T and K.
     */
    public BaseDao(AbstractDao dao) {
        this.dao = dao;
    }

    /**
     * 获取记录总数
     */
    public long count() {
        return dao.count();
    }

    /**
     * 删除
     */
    public void delete(T entity) {
        dao.delete(entity);
    }

    public void deleteListInTx(List<T> entities) {
        dao.deleteInTx(entities);
    }

    public void deleteArrayInTx(T... t) {
        dao.deleteInTx(t);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    /**
     * 根据主键删除
     */
    public void deleteByKey(K key) {
        dao.deleteByKey(key);
    }

    public void detach(T t) {
        dao.detach(t);
    }

    /**
     * 根据主键加载
     */
    public T load(K key) {
        return dao.load(key);
    }

    /**
     * greenDAO appends where to its select of all columns, so it should begin with WHERE;
     * selectionArg binds its ? marks in order.
     */
    public List<T> queryRaw(String where, String... selectionArg) {
        return dao.queryRaw(where, selectionArg);
    }

    /**
     * 获取全部
     */
    public List<T> loadAll() {
        return dao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public void refresh(T t) {
        dao.refresh(t);
    }

    public void insert(T entity) {
        dao.insert(entity);
    }

    public void insertListInTx(List<T> entities) {
        dao.insertInTx(entities);
    }

    public void insertArrayInTx(T... t) {
        dao.insertInTx(t);
    }

    public void insertOrReplace(T entity) {
        dao.insertOrReplace(entity);
    }

    public void insertOrReplaceListInTx(List<T> entities) {
        dao.insertOrReplaceInTx(entities);
    }

    public void insertOrReplaceArrayInTx(T... t) {
        dao.insertOrReplaceInTx(t);
    }

    /**
     * 更新
     */
    public void update(T entity) {
        dao.update(entity);
    }

    public void updateListInTx(List<T> entities) {
        dao.updateInTx(entities);
    }

    public void updateArrayInTx(T... t) {
        dao.updateInTx(t);
    }
}
