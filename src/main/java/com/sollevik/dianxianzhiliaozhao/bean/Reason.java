package com.sollevik.dianxianzhiliaozhao.bean;

/** A reason entry of the old API; ProfessorActivity only declares a list of them. */
public class Reason {
}
