// Stand-in for the app's backend, written from the app's code: onboarding screens, the next
// screen computed from the flow order and the stored answers, assessments with their scores,
// and the wellbeing score (Mind, Body, Sleep).
'use strict';

const { data } = require('./store');

const FEED = 'feed';
const DAY = 24 * 3600 * 1000;

// ---- assessments ----

function assessmentModels(type) {
  const def = data.assessments[type];
  const n = def.questions.length;
  return def.questions.map((q, i) => {
    const { reverse, ...rest } = q;
    return {
      ...rest,
      type,
      index: i,
      level: -1,
      isFirst: i === 0,
      isLastScreen: i === n - 1,
      options: def.options.map((o, j) => ({ content: o.content, index: j, level: o.level })),
    };
  });
}

function scoreAssessment(type, items) {
  const def = data.assessments[type];
  const max = Math.max(...def.options.map((o) => o.level));
  let score = 0;
  (items || []).forEach((item, i) => {
    const level = Number(item && item.level);
    const idx = Number.isInteger(item && item.index) ? item.index : i;
    const q = def.questions[idx] || {};
    // A multi-step (symptom list) answer has no level: each picked applicable item counts 1.
    if (!(level >= 0)) { if (item && item.selected && q.applicable) score += 1; return; }
    score += q.reverse ? max - level : level;
  });
  const band = def.bands.find((b) => score >= b.at_least).band;
  return { score, band, max: max * def.questions.length };
}

function storeAssessment(user, type, items) {
  const result = { type, ...scoreAssessment(type, items), at: new Date().toISOString() };
  user.assessments.push(result);
  return result;
}

function lastAssessment(user, type) {
  const list = user.assessments.filter((a) => !type || a.type === type);
  return list[list.length - 1] || null;
}

function assessmentRoot(user, type) {
  const def = data.assessments[type];
  const last = lastAssessment(user, type);
  return {
    assessment_type: def.assessment_type,
    type,
    header_zero: def.header_zero,
    header_one: def.header_one,
    header_two: def.header_two,
    check_in_text: def.check_in_text,
    check_in_level: last ? def.bands.length - 1 - def.bands.findIndex((b) => b.band === last.band) : 0,
    date: last ? last.at.slice(0, 10) : '',
    data: assessmentModels(type),
    moreData: [],
  };
}

// ---- wellbeing ----

function clamp(x) {
  return Math.max(0, Math.min(100, Math.round(x)));
}

// Mind from the latest energy check-in or assessment, Body from steps and heart points, Sleep
// from sleep minutes (fit data or the chat's sleep check-in), all over the last seven days.
function wellbeing(user, now = Date.now()) {
  const w = data.content.wellbeing;
  const week = (rows) => rows.filter((r) => Number(r.end || r.start || 0) >= now - 7 * DAY);
  const sum = (rows) => rows.reduce((s, r) => s + Number(r.value || r.heart_points || 0), 0);
  const scores = {};

  const energy = user.checkins.filter((c) => c.kind === 'energy');
  const assessment = lastAssessment(user);
  const mind = [];
  if (energy.length) mind.push(Number(energy[energy.length - 1].value));
  if (assessment) mind.push(100 - (assessment.score / assessment.max) * 100);
  if (mind.length) scores.Mind = clamp(mind.reduce((a, b) => a + b, 0) / mind.length);

  const steps = week(user.fit.filter((r) => r.type === 'steps'));
  const hp = week(user.fit.filter((r) => r.type === 'heartPoints'));
  const body = [];
  if (steps.length) body.push((sum(steps) / 7 / w.steps_per_day) * 100);
  if (hp.length) body.push((hp.reduce((s, r) => s + Number(r.heart_points || r.value || 0), 0) / 7 / w.heart_points_per_day) * 100);
  if (body.length) scores.Body = clamp(body.reduce((a, b) => a + b, 0) / body.length);

  const sleep = week(user.fit.filter((r) => r.type === 'sleep'));
  const nights = new Set(sleep.map((r) => new Date(Number(r.end)).toISOString().slice(0, 10))).size;
  const logged = user.checkins.filter((c) => c.kind === 'sleep_hours');
  if (sleep.length) scores.Sleep = clamp((sum(sleep) / nights / w.sleep_minutes_per_night) * 100);
  else if (logged.length) scores.Sleep = clamp((Number(logged[logged.length - 1].value) * 60 / w.sleep_minutes_per_night) * 100);

  // Each title keeps the user's last two (differing) scores: "+" unless the latest is below the one before.
  const last = user.wellbeing_last || (user.wellbeing_last = {});
  for (const [title, score] of Object.entries(scores)) {
    const two = last[title] || [];
    if (two[two.length - 1] !== score) last[title] = [...two, score].slice(-2);
  }
  const known = Object.values(scores);
  const total = known.length ? Math.round(known.reduce((a, b) => a + b, 0) / known.length) : 0;
  return {
    total_score: total,
    total_display_score: known.length ? String(total) : '-',
    score_breakdown: ['Mind', 'Body', 'Sleep'].map((title) => ({
      title,
      score: scores[title] || 0,
      display_score: title in scores ? String(scores[title]) : '-',
      tintColor: w[title].tintColor,
      icon: w[title].icon,
      progression: (last[title] || [])[0] > (last[title] || [])[1] ? '-' : '+',
    })),
  };
}

function storeFit(user, rows) {
  const seen = new Set(user.fit.map((r) => r.uuid));
  for (const r of rows) {
    if (r && r.uuid && !seen.has(r.uuid)) {
      user.fit.push(r);
      seen.add(r.uuid);
    }
  }
}

// ---- flow ----

function holds(user, when) {
  if (!when) return true;
  if (when.score_band) {
    const [screen, band] = when.score_band;
    const a = user.answers[screen];
    return !!(a && a.assessment && a.assessment.band === band);
  }
  if (when.selected || when.not_selected) {
    const [screen, id] = when.selected || when.not_selected;
    const a = user.answers[screen];
    const has = !!(a && a.selected.includes(id));
    return when.selected ? has : !has;
  }
  return false;
}

function nextScreen(user) {
  const step = data.onboarding.flow.find((s) => !user.answers[s.screen] && holds(user, s.when));
  return step ? step.screen : FEED;
}

function screenDef(type) {
  return data.onboarding.screens[type] || null;
}

// The screen as the app reads it, with the user's previous choice marked and the computed parts.
function screen(user, type) {
  const def = screenDef(type);
  if (!def) return null;
  const { assessment, ...rest } = JSON.parse(JSON.stringify(def));
  const answer = user.answers[type];
  const flow = data.onboarding.flow;
  const pos = flow.findIndex((s) => s.screen === type);
  const out = {
    ...rest,
    type,
    userResponse: answer ? { ...answer.userResponse } : {},
    completionPercentage: pos >= 0 ? Math.round((pos * 100) / flow.length) : 0,
    isLastScreen: pos === flow.length - 1,
  };
  if (out.options) {
    out.options.forEach((o) => { o.selected = !!(answer && answer.selected.includes(o.elementId)); });
  }
  if (assessment) out.assessment_data = assessmentModels(assessment);
  if (type.split('#')[0] === 'wellbeing_score') out.wellbeing_data = wellbeing(user);
  if (type.split('#')[0] === 'time_picker' && answer && answer.userResponse.time && out.options) {
    out.options[0].title = answer.userResponse.time.slice(11, 16);
  }
  return out;
}

// Stores a posted screen (POST /onboarding/response) and returns the next screen type.
function answer(user, type, body) {
  const def = screenDef(type);
  const userResponse = {};
  Object.entries(body.userResponse || {}).forEach(([k, v]) => { userResponse[k] = v == null ? '' : String(v); });
  const selected = (body.options || []).filter((o) => o && o.selected).map((o) => o.elementId || o.title);
  if (!selected.length && userResponse.elementId) selected.push(userResponse.elementId);
  const stored = { type, userResponse, selected, at: new Date().toISOString() };
  const assessmentType = (def && def.assessment) || (data.assessments[body.assessment_type] && body.assessment_type);
  if (assessmentType && Array.isArray(body.assessment_data)) {
    stored.assessment = storeAssessment(user, assessmentType, body.assessment_data);
  }
  user.answers[type] = stored;
  if (userResponse.time) setCheckinTime(user, userResponse.time);
  user.next_screen_type = nextScreen(user);
  return user.next_screen_type;
}

// The time picked on the check-in screen becomes the time of the daily check-in reminder.
function setCheckinTime(user, iso) {
  const m = /T(\d\d):(\d\d)/.exec(iso);
  if (!m) return;
  for (const list of Object.values(user.notifications.categories)) {
    for (const cat of list) {
      for (const sub of cat.notifications) {
        if (sub.category === 'checkin') {
          sub.time = `${m[1]}:${m[2]}`;
          sub.status = true;
        }
      }
    }
  }
}

module.exports = {
  FEED, nextScreen, screen, screenDef, answer, assessmentRoot, storeAssessment, scoreAssessment,
  lastAssessment, wellbeing, storeFit, setCheckinTime,
};
