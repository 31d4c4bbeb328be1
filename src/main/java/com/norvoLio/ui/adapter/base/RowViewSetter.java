package com.norvoLio.ui.adapter.base;

/**
 * Row setter type that concrete adapters return from createRowSetters().
 */
public interface RowViewSetter<E, RVH> extends RowSetter<E, RVH>
{

}
