// Stand-in for the app's backend, written from the app's code: the chat. It walks the
// conversation graph of data/conversation.json (the bot's lines are data; the next node is
// computed from the user's answer), logs each session's messages, and serves them back as the
// journey. No language model is involved.
'use strict';

const { data, newId } = require('./store');
const tools = require('./tools');
const onboarding = require('./onboarding');

const conv = data.conversation;
const REPLY_URL = '/chat/reply';
const START_URL = '/chat/start';
const TASKS_URL = '/sdk/ext/tasks';
const END_ACTIONS = new Set(['finish', 'open_feed', 'open_journey', 'coach', 'open_coach', 'apollo_hc']);

function fill(text, vars) {
  return String(text).replace(/\{(\w+)\}/g, (m, k) => (k in vars ? String(vars[k]) : m));
}

// ---- sessions and the message log ----

function currentSession(user) {
  return user.sessions.find((s) => s.id === user.chat.session && !s.ended) || null;
}

function ensureSession(user) {
  let s = currentSession(user);
  if (!s) {
    s = { id: newId(), started: new Date().toISOString(), ended: '', ended_by: '', completed: false, tool: '', last_node: '', messages: [] };
    user.sessions.push(s);
    user.chat.session = s.id;
  }
  return s;
}

function log(user, who, content) {
  ensureSession(user).messages.push({ ts: new Date().toISOString(), who, content });
}

// Ends the open session; one without messages is dropped.
function closeSession(user, by) {
  const s = currentSession(user);
  user.chat.session = '';
  if (!s) return;
  if (!s.messages.length) {
    user.sessions = user.sessions.filter((x) => x !== s);
    return;
  }
  s.ended = new Date().toISOString();
  s.ended_by = by;
  s.completed = by === 'finish';
}

// ---- bot turns ----

function vars(user, extra) {
  return { nickname: user.nickname || 'friend', base: `http://127.0.0.1:${process.env.PORT || 8765}`, ...extra };
}

function option(nodeId, o, i) {
  const out = { content: o.content, type: o.type || 'text' };
  for (const k of ['action', 'uri', 'url', 'host_type', 'token_type', 'listType', 'number', 'value', 'body']) if (o[k]) out[k] = o[k];
  out.payload = o.payload || { questionId: nodeId, option: o.id || String(i), text: o.content };
  return out;
}

// Builds the ChatModel of a node, logs its bubbles and applies its side effects; `repeat` sends
// the pending question again (a resume) without logging or applying anything. Returns the socket
// events to send: the chat_message first, then update_stages / update_segments / update_data.
function enter(user, nodeId, extra = {}, repeat = false) {
  const node = conv.nodes[nodeId];
  const v = vars(user, extra);
  const events = [];
  const session = ensureSession(user);
  if (!repeat) {
    if (node.tool && tools.startTool(user, node.tool)) session.tool = session.tool || node.tool;
    if (node.complete_tool) {
      const unlocked = tools.completeTool(user, node.complete_tool);
      if (unlocked.length) events.push(['update_stages', { page: 'tools', newly_unlocked: unlocked }]);
      events.push(['update_segments', {}]);
    }
    if (node.update_data) events.push(['update_data', node.update_data]);
  }
  const content = node.content.map((c) => (typeof c === 'string' ? { type: 'text', value: fill(c, v), voice: fill(c, v) } : { ...c, value: c.value == null ? c.value : fill(c.value, v) }));
  const turn = {
    questionId: nodeId,
    target_url: REPLY_URL,
    question_type: node.question_type,
    username: conv.bot.username,
    avatar: conv.bot.avatar,
    content,
    options: (node.options || []).map((o, i) => option(nodeId, o, i)),
  };
  for (const k of ['count', 'minimum', 'magnitude', 'units']) if (k in node) turn[k] = node[k];
  if (!repeat) content.forEach((c) => log(user, 'bot', c));
  user.chat.current = nodeId;
  session.last_node = nodeId;
  return { turn, events: [['chat_message', turn], ...events] };
}

function matches(rule, answer) {
  const c = rule.if;
  if (!c) return true;
  if ('level_below' in c) return answer.level != null && Number(answer.level) < c.level_below;
  if ('number_below' in c) return answer.number != null && answer.number < c.number_below;
  if ('text_matches' in c) return new RegExp(c.text_matches, 'i').test(answer.text || '');
  return false;
}

function nextOf(node, answer) {
  if (answer.option && answer.option.next) return answer.option.next;
  if (typeof node.next === 'string') return node.next;
  const rule = (node.next || []).find((r) => matches(r, answer));
  return rule ? rule.next : null;
}

// Reads a posted answer to a node: the option chosen, or the text / trigger / energy level.
function readAnswer(node, d) {
  const opts = node.options || [];
  let opt = null;
  if (d.option != null) opt = opts.find((o, i) => (o.id || String(i)) === String(d.option)) || null;
  const a = { option: opt };
  if (opt) a.text = opt.content;
  else if (d.text != null) a.text = String(d.text);
  else if (d.trigger != null) a.text = String(d.trigger);
  else if (d.level != null) a.text = String(d.level);
  if (d.level != null) a.level = Number(d.level);
  if (d.trigger != null && !Number.isNaN(parseFloat(d.trigger))) a.number = parseFloat(d.trigger);
  if (!opt && d.text != null) {
    const n = opts.find((o) => String(o.content).toLowerCase() === String(d.text).toLowerCase());
    if (n) a.option = n;
  }
  return a;
}

function record(user, node, nodeId, a) {
  if (node.record) {
    const value = node.record === 'energy' ? a.level : node.record === 'sleep_hours' ? a.number : (a.option && a.option.id) || a.text;
    if (value != null) user.checkins.push({ kind: node.record, value, questionId: nodeId, ts: new Date().toISOString() });
  }
  if (node.capture && a.text) {
    (user.lists[node.capture] = user.lists[node.capture] || []).push({ text: a.text, ts: new Date().toISOString() });
  }
}

function startNode(user) {
  const before = user.sessions.some((s) => s.ended && s.messages.some((m) => m.who === 'user'));
  return before ? conv.returning : conv.start;
}

// ---- socket requests ----

// `get`: starts or resumes the conversation stream.
function handleGet(user, payload) {
  const q = new URL((payload && payload.url) || '/secure-listen', 'http://x').searchParams;
  const first = q.get('isFirstTime') === 'true';
  const asked = q.get('questionId');
  // The chat screen's first request starts a new session.
  if (first && currentSession(user)) closeSession(user, 'restart');
  if (q.get('suppressChat') === 'true') {
    ensureSession(user);
    return [];
  }
  if (asked && conv.nodes[asked]) return enter(user, asked).events;
  if (!first && user.chat.current && conv.nodes[user.chat.current]) {
    // A resume after a dropped connection goes on in the session that was left.
    const last = user.sessions[user.sessions.length - 1];
    if (!currentSession(user) && last && last.ended_by === 'disconnect') {
      last.ended = '';
      last.ended_by = '';
      user.chat.session = last.id;
    }
    return enter(user, user.chat.current, {}, true).events;
  }
  return enter(user, startNode(user)).events;
}

// `post`: an answer or a trigger. Returns the ack and the events to send.
function handlePost(user, payload) {
  const url = String((payload && payload.url) || '');
  const d = (payload && payload.data) || {};
  const key = JSON.stringify([url, d]);
  if (key === user.chat.last_post) return { ack: { statusCode: 200 }, events: [] };
  user.chat.last_post = key;

  if (url.split('?')[0] === TASKS_URL || d.tool_id) {
    const tool = tools.toolById(d.tool_id);
    if (!tool) return { ack: { statusCode: 404, message: 'unknown tool' }, events: [] };
    log(user, 'user', { type: 'text', value: tool.title, who: 'user', f: true });
    const { turn, events } = enter(user, tool.entry);
    ensureSession(user).tool = tool.id;
    // The SDK's trigger (a bare tool_id) reads the turn from the ack; a card's payload (it carries its
    // target_url) gets it as a chat_message, as every card does.
    if (url.split('?')[0] === TASKS_URL && !d.target_url) return { ack: { statusCode: 200, convo: turn }, events: events.slice(1) };
    return { ack: { statusCode: 200 }, events };
  }

  if (url.split('?')[0] === '/assessment') {
    // A type-less result is of the check-in the type-less GET served (the pushed open_dass's).
    const type = d.type || conv.open_dass_assessment;
    if (!data.assessments[type]) return { ack: { statusCode: 400, message: 'unknown assessment' }, events: [] };
    const result = onboarding.storeAssessment(user, type, d.data);
    return { ack: { statusCode: 200 }, events: enter(user, conv.after_assessment, result).events };
  }

  if (d.start && conv.nodes[d.start]) return { ack: { statusCode: 200 }, events: enter(user, d.start).events };

  const nodeId = conv.nodes[d.questionId] ? d.questionId : user.chat.current;
  const node = conv.nodes[nodeId];
  if (!node) return { ack: { statusCode: 200 }, events: enter(user, startNode(user)).events };
  const a = readAnswer(node, d);
  log(user, 'user', { type: 'text', value: a.text || '', who: 'user', f: true, questionId: nodeId });
  record(user, node, nodeId, a);
  if (a.option && END_ACTIONS.has(a.option.action)) {
    closeSession(user, 'finish');
    user.chat.current = '';
    return { ack: { statusCode: 200 }, events: [['update_segments', {}]] };
  }
  const next = nextOf(node, a);
  // An answer the node has no way on from (free text to a choice) gets the question again.
  if (!next) return { ack: { statusCode: 200 }, events: enter(user, nodeId, {}, true).events };
  return { ack: { statusCode: 200 }, events: enter(user, next).events };
}

function disconnect(user) {
  closeSession(user, 'disconnect');
}

// ---- journey ----

function monthKey(iso, offsetMs) {
  const d = new Date(Date.parse(iso) + (offsetMs || 0));
  return `${d.toLocaleString('en-US', { month: 'long', timeZone: 'UTC' })} ${d.getUTCFullYear()}`;
}

function sessionTitle(s) {
  const tool = s.tool && tools.toolById(s.tool);
  return tool ? tool.title : data.content.journey.session_title;
}

function sessionItem(s) {
  const firstUser = s.messages.find((m) => m.who === 'user' && m.content.value);
  const firstBot = s.messages.find((m) => m.who === 'bot' && m.content.value);
  return {
    type: 'session',
    cardType: 'session',
    title: sessionTitle(s),
    body: (firstUser || firstBot || { content: { value: '' } }).content.value,
    date: s.started,
    summaryId: s.id,
    isSummaryOfATool: !!s.tool,
  };
}

function listItem(user, name) {
  const items = user.lists[name];
  return {
    type: 'list',
    cardType: 'list',
    title: data.content.journey.list_titles[name] || name,
    body: items[items.length - 1].text,
    date: items[items.length - 1].ts,
    summaryId: name,
  };
}

function journeySections(user) {
  const sections = {};
  const add = (item) => {
    const k = monthKey(item.date, user.timezone_offset);
    (sections[k] = sections[k] || []).push(item);
  };
  user.sessions.filter((s) => s.ended && s.messages.length).forEach((s) => add(sessionItem(s)));
  Object.keys(user.lists).filter((n) => user.lists[n].length).forEach((n) => add(listItem(user, n)));
  for (const list of Object.values(sections)) list.sort((a, b) => b.date.localeCompare(a.date));
  return sections;
}

// The first screen carries the newest month's items; each older month is listed in the
// calendar with its page payload, and the app loads it through journeyPage when it comes into view.
function journey(user) {
  const sections = journeySections(user);
  const calendar = Object.keys(sections).sort((a, b) => Date.parse(sections[b][0].date) - Date.parse(sections[a][0].date));
  const payload = {};
  const summaries = {};
  calendar.forEach((k, i) => {
    if (i === 0) summaries[k] = sections[k];
    else payload[k] = { month: k };
  });
  return { session_summary: { calendar, summaries, calendar_payload: payload } };
}

function journeyPage(user, body) {
  const k = body && body.month;
  const sections = journeySections(user);
  return { [k]: sections[k] || [] };
}

function transcript(user, sessionId) {
  const s = user.sessions.find((x) => x.id === sessionId);
  return s ? s.messages.map((m) => ({ ...m.content, who: m.who, f: m.who === 'user' })) : null;
}

// Removes a filed session from the journey; false when there is no such session.
function deleteSession(user, sessionId) {
  const s = user.sessions.find((x) => x.id === sessionId && x.ended);
  if (!s) return false;
  user.sessions = user.sessions.filter((x) => x !== s);
  return true;
}

function listModel(user, name) {
  const j = data.content.journey;
  return {
    title: j.list_titles[name] || name,
    cardType: 'list',
    type: 'list',
    list: (user.lists[name] || []).map((e) => ({ text: e.text, date: e.ts, background: j.list_background })),
  };
}

// The last session, when it was left before its end, for the resume bar and the feed reminder.
function unfinished(user) {
  const last = user.sessions.filter((s) => s.ended).slice(-1)[0];
  if (!last || last.completed || !last.messages.some((m) => m.who === 'user')) return null;
  const lastBot = [...last.messages].reverse().find((m) => m.who === 'bot');
  return { session: last, title: sessionTitle(last), subtitle: lastBot ? lastBot.content.value : '', node: last.last_node };
}

module.exports = {
  REPLY_URL, START_URL, handleGet, handlePost, disconnect, journey, journeyPage, transcript, deleteSession, listModel, unfinished,
  sessionItem,
};
